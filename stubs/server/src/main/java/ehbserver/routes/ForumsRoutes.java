package ehbserver.routes;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ehbserver.Request;
import ehbserver.Store;
import ehbserver.StubServer;

/**
 * The forum's paths (questions, answers, categories, likes of answers, reports, deleting one's
 * question) and the feed viewer's like and view counts. Records: stubs/server/data/forums/
 * categories, questions, answers, likes, reports and feedactions (authors are the members of
 * "users"); the images the app uploads are kept for the run and served under files/forums/.
 * The member is the "ai_UserID" header that ApiClient.getClientEHB sends.
 */
public final class ForumsRoutes {
    private ForumsRoutes() {
    }

    private static final int QUESTION_PAGE = 5;
    private static final int ANSWER_PAGE = 10;

    public static void register(StubServer s) {
        Store store = s.store();

        // The seeded images in the data folder.
        File[] seeded = store.file("forums").listFiles((dir, name) -> name.endsWith(".png"));
        if (seeded != null) {
            for (File f : seeded) {
                s.route("files/forums/" + f.getName(), r -> file(Files.readAllBytes(f.toPath()), f.getName()));
            }
        }

        s.route("api/getQuesCategories.php", r -> {
            JsonObject data = new JsonObject();
            data.add("PhysicianCategoryListData", StubServer.GSON.toJsonTree(categories(store, "Physician")));
            data.add("OtherCategoryListData", StubServer.GSON.toJsonTree(categories(store, "Other")));
            return ehbserver.Replies.common(data);
        });

        // The question list: search text, category, the tab's sort type, one's own posts, pages from 0.
        s.route("api/getForumsV2.php", r -> {
            String search = r.param("as_SearchString", "");
            String category = r.param("ai_CategoryId", "0");
            String sort = r.param("as_SortType", "0");
            boolean own = r.intParam("ai_ShowUserPost", 0) == 1;
            String user = user(r);
            List<JsonObject> rows = store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1
                    && ("0".equals(category) || category.equals(q.get("QuesCategory_Id").getAsString()))
                    && (!own || user.equals(q.get("RegistrationId").getAsString()))
                    && Store.matches(q, search, "Question_Title", "Question_Text"));
            Comparator<JsonObject> newest = Comparator.comparingLong(q -> -q.get("PostedAt").getAsLong());
            if ("2".equals(sort)) {
                rows.sort(Comparator.comparingInt((JsonObject q) -> -answerCount(store, q)).thenComparing(newest));
            } else {
                if ("3".equals(sort)) rows.removeIf(q -> answerCount(store, q) > 0);
                rows.sort(newest);
            }
            int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : QUESTION_PAGE;
            int page = r.intParam("ai_PageStart", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : Store.page(rows, page + 1, size)) out.add(listRow(store, r, q));
            JsonObject data = new JsonObject();
            data.add("PaginationData", pagination(rows.size(), (page + 1) * size >= rows.size()));
            data.add("QuestionListData", StubServer.GSON.toJsonTree(out));
            return ehbserver.Replies.common(data);
        });

        // One question with a page of its answers, newest first.
        s.route("api/getAnswers.php", r -> {
            JsonObject q = activeQuestion(store, r.param("as_QuestionID", ""));
            if (q == null) return ehbserver.Replies.error("This post is no longer available.");
            String id = q.get("Question_Id").getAsString();
            List<JsonObject> answers = store.rows("forums/answers", a -> id.equals(a.get("QuestionId").getAsString()));
            answers.sort(Comparator.comparingLong(a -> -a.get("PostedAt").getAsLong()));
            int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : ANSWER_PAGE;
            int page = r.intParam("ai_PageStart", 0);
            String user = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Store.page(answers, page + 1, size)) out.add(answerRow(store, r, a, user));
            JsonObject data = new JsonObject();
            data.add("QuestionData", detail(store, r, q));
            data.add("AnswerListData", StubServer.GSON.toJsonTree(out));
            data.add("PaginationData", pagination(answers.size(), (page + 1) * size >= answers.size()));
            return ehbserver.Replies.common(data);
        });

        s.route("forums/question.html", r -> {
            JsonObject q = activeQuestion(store, r.param("id", ""));
            String body = q == null ? "<p>This post is no longer available.</p>"
                    : "<h3>" + escape(q.get("Question_Title").getAsString()) + "</h3><p>" + escape(q.get("Question_Text").getAsString()) + "</p>";
            return new StubServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // A new question: category, title, text and up to five images.
        s.route("api/postInsertAddQuestionV2.php", r -> {
            String categoryId = r.param("ai_CategoryID", "");
            String title = r.param("as_Title", "").trim();
            String text = r.param("as_Question", "").trim();
            if (store.find("forums/categories", "QuesCategory_Id", categoryId) == null) return ehbserver.Replies.error("Please select a category.");
            if (title.isEmpty() || text.isEmpty()) return ehbserver.Replies.error("Please enter a title and your question.");
            int id = store.nextId("forums/questions", "Question_Id");
            JsonObject q = new JsonObject();
            q.addProperty("Question_Id", String.valueOf(id));
            q.addProperty("QuesCategory_Id", categoryId);
            q.addProperty("Question_Title", title);
            q.addProperty("Question_Text", text);
            q.addProperty("RegistrationId", user(r));
            int images = 0;
            for (int slot = 1; slot <= 5; slot++) {
                byte[] bytes = r.files.get("as_QuestionImageURL" + (slot == 1 ? "" : String.valueOf(slot)));
                String key = slot == 1 ? "Question_ImageURL" : "Question_ImageURL" + slot;
                q.addProperty(key, bytes == null ? "" : save(s, "q" + id + "_" + slot + ".png", bytes));
                if (bytes != null) images++;
            }
            q.addProperty("Question_VideoURL", "");
            q.addProperty("Question_VideoThumbURL", "");
            q.addProperty("MediaTypeID", images > 0 ? 1 : 0);
            q.addProperty("IsCommentAllowed", "1");
            q.addProperty("IsActive", 1);
            q.addProperty("PostedAt", now());
            store.add("forums/questions", q);
            JsonObject posted = new JsonObject();
            posted.addProperty("QuestionId", id);
            posted.addProperty("ImagePosted", absolute(r, q.get("Question_ImageURL").getAsString()));
            posted.addProperty("VideoPosted", "");
            JsonObject data = new JsonObject();
            data.add("QuestionData", posted);
            return ok(data, "Your question has been posted.");
        });

        // A new answer: text and an optional image, or a video with its thumbnail.
        s.route("api/postInsertAddAnswer.php", r -> {
            JsonObject q = activeQuestion(store, r.param("ai_QuestionID", ""));
            String text = r.param("as_Answer", "").trim();
            if (q == null) return ehbserver.Replies.error("This post is no longer available.");
            if (!"1".equals(q.get("IsCommentAllowed").getAsString())) return ehbserver.Replies.error("This forum post is closed for any new like/comment");
            if (text.isEmpty()) return ehbserver.Replies.error("Please enter answer.");
            int id = store.nextId("forums/answers", "id");
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(id));
            a.addProperty("QuestionId", q.get("Question_Id").getAsString());
            a.addProperty("text", text);
            a.addProperty("userid", user(r));
            a.addProperty("AnswerImage", upload(s, r, "as_AnswerImageURL", "a" + id + ".png"));
            a.addProperty("AnswerVideo", upload(s, r, "as_AnswerVideoURL", "a" + id + ".mp4"));
            a.addProperty("AnswerVideoThumb", upload(s, r, "as_AnswerVideoThumbURL", "a" + id + "_thumb.jpg"));
            a.addProperty("PostedAt", now());
            store.add("forums/answers", a);
            JsonObject posted = new JsonObject();
            posted.addProperty("AnswerId", id);
            posted.addProperty("ImagePosted", absolute(r, a.get("AnswerImage").getAsString()));
            posted.addProperty("VideoPosted", absolute(r, a.get("AnswerVideo").getAsString()));
            JsonObject data = new JsonObject();
            data.add("ResponseData", posted);
            return ok(data, "Your answer has been posted.");
        });

        // Like (1) or unlike (0) an answer of the question.
        s.route("api/postUpdateLikeForumAnswer.php", r -> {
            String answerId = r.param("ai_AnswerID", "");
            JsonObject a = store.find("forums/answers", "id", answerId);
            if (a == null || !a.get("QuestionId").getAsString().equals(r.param("ai_QuestionID", ""))) {
                return ehbserver.Replies.error("This answer is no longer available.");
            }
            String user = user(r);
            boolean liked = !store.rows("forums/likes", l -> answerId.equals(l.get("AnswerId").getAsString())
                    && user.equals(l.get("UserId").getAsString())).isEmpty();
            boolean like = r.intParam("ai_Like", 0) == 1;
            if (like && !liked) {
                JsonObject l = new JsonObject();
                l.addProperty("AnswerId", answerId);
                l.addProperty("UserId", user);
                store.add("forums/likes", l);
            } else if (!like && liked) {
                store.table("forums/likes").remove(store.rows("forums/likes", l -> answerId.equals(l.get("AnswerId").getAsString())
                        && user.equals(l.get("UserId").getAsString())).get(0));
            }
            JsonObject likeData = new JsonObject();
            likeData.addProperty("AnswerId", Integer.parseInt(answerId));
            JsonObject data = new JsonObject();
            data.add("LikeData", likeData);
            return ok(data, like ? "Liked" : "Unliked");
        });

        // The author takes the question down (ai_IsActive 0): it leaves every list.
        s.route("api/deleteEHBForumByUser.php", r -> {
            JsonObject q = activeQuestion(store, r.param("as_QuestionID", ""));
            if (q == null) return ehbserver.Replies.error("This post is no longer available.");
            if (!user(r).equals(q.get("RegistrationId").getAsString())) return ehbserver.Replies.error("You can delete only your own posts.");
            q.addProperty("IsActive", r.intParam("ai_IsActive", 0));
            return ok(JsonNull.INSTANCE, "Your post has been deleted.");
        });

        // A report of a question, an answer or a user, with the reporter's reason.
        s.route("api/postInsertReport.php", r -> {
            String name = r.param("as_EntityName", "");
            String entityId = r.param("ai_EntityID", "0");
            String comments = r.param("as_Comments", "").trim();
            boolean exists;
            if ("question".equals(name)) exists = activeQuestion(store, entityId) != null;
            else if ("answer".equals(name)) exists = store.find("forums/answers", "id", entityId) != null;
            else if ("user".equals(name)) exists = store.find("users", "UserId", entityId) != null;
            else exists = false;
            if (!exists) return ehbserver.Replies.error("The reported " + (name.isEmpty() ? "item" : name) + " was not found.");
            if (comments.isEmpty()) return ehbserver.Replies.error("Please enter a reason.");
            JsonObject report = new JsonObject();
            report.addProperty("ReportId", store.nextId("forums/reports", "ReportId"));
            report.addProperty("EntityName", name);
            report.addProperty("EntityID", entityId);
            report.addProperty("Comments", comments);
            report.addProperty("ReportedBy", user(r));
            report.addProperty("ReportedAt", now());
            store.add("forums/reports", report);
            return ok(JsonNull.INSTANCE, "Thank you. Your report has been sent.");
        });

        // The feed viewer: each call counts one view; a like call flips the member's like. The feed list
        // (HomeRoutes) reads its view and like counts from these records.
        s.route("api/AddViewCounttoFeeds.php", r -> {
            JsonObject action = feedAction(store, r.param("ai_FeedID", "0"), user(r));
            action.addProperty("Views", action.get("Views").getAsInt() + 1);
            return ok(JsonNull.INSTANCE, "");
        });
        s.route("api/AddLiketoFeeds.php", r -> {
            JsonObject action = feedAction(store, r.param("ai_FeedID", "0"), user(r));
            boolean liked = !action.get("Liked").getAsBoolean();
            action.addProperty("Liked", liked);
            return ok(JsonNull.INSTANCE, liked ? "Liked" : "Unliked");
        });
    }

    /** The signed-in member: the "ai_UserID" header that getClientEHB sends, "0" for guests. */
    static String user(Request r) {
        String header = r.headers.get("ai_userid");
        return header == null || header.isEmpty() ? "0" : header;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject ok(Object data, String message) {
        JsonObject o = ehbserver.Replies.common(data);
        o.addProperty("ErrorMessage", message);
        return o;
    }

    private static JsonObject pagination(int total, boolean ended) {
        JsonObject p = new JsonObject();
        p.addProperty("IsResultEnded", ended);
        p.addProperty("TotalRecords", total);
        return p;
    }

    private static JsonObject activeQuestion(Store store, String id) {
        JsonObject q = store.find("forums/questions", "Question_Id", id);
        return q == null || q.get("IsActive").getAsInt() != 1 ? null : q;
    }

    private static int answerCount(Store store, JsonObject q) {
        String id = q.get("Question_Id").getAsString();
        return store.rows("forums/answers", a -> id.equals(a.get("QuestionId").getAsString())).size();
    }

    /** Each category of the group with its question counts (all, and asked within the last 7 days). */
    private static List<JsonObject> categories(Store store, String group) {
        List<JsonObject> out = new ArrayList<>();
        long weekAgo = now() - 7 * 24 * 3600;
        for (JsonObject c : store.rows("forums/categories", c -> group.equals(c.get("Group").getAsString()))) {
            String id = c.get("QuesCategory_Id").getAsString();
            List<JsonObject> questions = store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1
                    && id.equals(q.get("QuesCategory_Id").getAsString()));
            JsonObject row = new JsonObject();
            row.addProperty("QuesCategory_Id", id);
            row.addProperty("QuesCategory_Name", c.get("QuesCategory_Name").getAsString());
            row.addProperty("TotalQuestions", String.valueOf(questions.size()));
            row.addProperty("QuesCountLast7Days", String.valueOf(questions.stream().filter(q -> q.get("PostedAt").getAsLong() >= weekAgo).count()));
            out.add(row);
        }
        return out;
    }

    /** The author of a post, from the members' records (users, as LoginRoutes keeps them). */
    private static JsonObject author(Store store, String userId) {
        JsonObject member = store.find("users", "UserId", userId);
        JsonObject u = new JsonObject();
        u.addProperty("RegistrationId", userId);
        u.addProperty("Name", member == null ? "EHB Member"
                : (member.get("FirstName").getAsString() + " " + member.get("LastName").getAsString()).trim());
        u.addProperty("ScreenName", member == null ? "" : member.get("ScreenName").getAsString());
        u.addProperty("UserForum_Image", member == null ? "" : member.get("UserForumImage").getAsString());
        return u;
    }

    private static String interval(JsonObject row) {
        return String.valueOf(Math.max(0, now() - row.get("PostedAt").getAsLong()));
    }

    private static String categoryName(Store store, JsonObject q) {
        JsonObject c = store.find("forums/categories", "QuesCategory_Id", q.get("QuesCategory_Id").getAsString());
        return c == null ? "" : c.get("QuesCategory_Name").getAsString();
    }

    private static JsonObject listRow(Store store, Request r, JsonObject q) {
        JsonObject u = author(store, q.get("RegistrationId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("Question_Id", q.get("Question_Id").getAsString());
        row.addProperty("QuesCategory_Id", q.get("QuesCategory_Id").getAsString());
        row.addProperty("QuesCategory_Name", categoryName(store, q));
        row.addProperty("Question_Title", q.get("Question_Title").getAsString());
        row.addProperty("Question_Text", q.get("Question_Text").getAsString());
        row.addProperty("AnswerCount", String.valueOf(answerCount(store, q)));
        row.addProperty("IsCommentAllowed", q.get("IsCommentAllowed").getAsString());
        row.addProperty("MediaTypeID", q.get("MediaTypeID").getAsInt());
        row.addProperty("Question_ImageURL", absolute(r, q.get("Question_ImageURL").getAsString()));
        row.addProperty("Question_VideoURL", absolute(r, q.get("Question_VideoURL").getAsString()));
        row.addProperty("Question_VideoThumbURL", absolute(r, q.get("Question_VideoThumbURL").getAsString()));
        row.addProperty("TimeInterval", interval(q));
        row.addProperty("RegistrationId", u.get("RegistrationId").getAsString());
        row.addProperty("Name", u.get("Name").getAsString());
        row.addProperty("ScreenName", u.get("ScreenName").getAsString());
        row.addProperty("UserForum_Image", absolute(r, u.get("UserForum_Image").getAsString()));
        return row;
    }

    private static JsonObject detail(Store store, Request r, JsonObject q) {
        JsonObject u = author(store, q.get("RegistrationId").getAsString());
        String id = q.get("Question_Id").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("CategoryId", q.get("QuesCategory_Id").getAsString());
        d.addProperty("CategoryName", categoryName(store, q));
        d.addProperty("title", q.get("Question_Title").getAsString());
        d.addProperty("text", q.get("Question_Text").getAsString());
        d.addProperty("userid", u.get("RegistrationId").getAsString());
        d.addProperty("username", u.get("Name").getAsString());
        d.addProperty("ScreenName", u.get("ScreenName").getAsString());
        d.addProperty("UserImage", absolute(r, u.get("UserForum_Image").getAsString()));
        d.addProperty("MediaTypeID", q.get("MediaTypeID").getAsInt());
        d.addProperty("answercount", String.valueOf(answerCount(store, q)));
        d.addProperty("QuestionImage", absolute(r, q.get("Question_ImageURL").getAsString()));
        for (int slot = 2; slot <= 5; slot++) {
            d.addProperty("Question_ImageURL" + slot, absolute(r, q.get("Question_ImageURL" + slot).getAsString()));
        }
        d.addProperty("QuestionVideo", absolute(r, q.get("Question_VideoURL").getAsString()));
        d.addProperty("QuestionVideoThumb", absolute(r, q.get("Question_VideoThumbURL").getAsString()));
        d.addProperty("IsAd", 0);
        d.addProperty("QuestionShareLink", r.selfUrl() + "forums/question.html?id=" + id);
        d.addProperty("TimeInterval", interval(q));
        d.addProperty("IsCommentAllowed", q.get("IsCommentAllowed").getAsString());
        return d;
    }

    private static JsonObject answerRow(Store store, Request r, JsonObject a, String user) {
        JsonObject u = author(store, a.get("userid").getAsString());
        String id = a.get("id").getAsString();
        List<JsonObject> likes = store.rows("forums/likes", l -> id.equals(l.get("AnswerId").getAsString()));
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("text", a.get("text").getAsString());
        row.addProperty("userid", u.get("RegistrationId").getAsString());
        row.addProperty("username", u.get("Name").getAsString());
        row.addProperty("ScreenName", u.get("ScreenName").getAsString());
        row.addProperty("UserImage", absolute(r, u.get("UserForum_Image").getAsString()));
        row.addProperty("AnswerImage", absolute(r, a.get("AnswerImage").getAsString()));
        row.addProperty("AnswerVideo", absolute(r, a.get("AnswerVideo").getAsString()));
        row.addProperty("AnswerVideoThumb", absolute(r, a.get("AnswerVideoThumb").getAsString()));
        row.addProperty("TimeInterval", interval(a));
        row.addProperty("likes", likes.stream().anyMatch(l -> user.equals(l.get("UserId").getAsString())) ? "1" : "0");
        row.addProperty("likeCount", likes.size());
        return row;
    }

    private static JsonObject feedAction(Store store, String feedId, String user) {
        for (JsonObject a : store.rows("forums/feedactions", a -> feedId.equals(a.get("FeedID").getAsString())
                && user.equals(a.get("UserId").getAsString()))) {
            return a;
        }
        JsonObject a = new JsonObject();
        a.addProperty("FeedID", feedId);
        a.addProperty("UserId", user);
        a.addProperty("Views", 0);
        a.addProperty("Liked", false);
        store.add("forums/feedactions", a);
        return a;
    }

    /** Stored paths are kept relative to the server (files/forums/...); replies carry whole addresses. */
    private static String absolute(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : r.selfUrl() + path;
    }

    private static String upload(StubServer s, Request r, String part, String name) {
        byte[] bytes = r.files.get(part);
        return bytes == null ? "" : save(s, name, bytes);
    }

    /** Keeps an uploaded file for this run and serves it; returns its relative path. */
    private static String save(StubServer s, String name, byte[] bytes) {
        String path = "files/forums/up_" + name;
        s.route(path, r -> file(bytes, name));
        return path;
    }

    private static StubServer.Reply file(byte[] bytes, String name) {
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "image/png";
        return new StubServer.Reply(200, type, bytes);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
