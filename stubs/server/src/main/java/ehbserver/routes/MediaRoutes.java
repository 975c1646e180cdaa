package ehbserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ehbserver.Replies;
import ehbserver.Request;
import ehbserver.Store;
import ehbserver.StubServer;

/**
 * The media part's paths: videos and their comments, ranks and views; lectures (slides) likewise;
 * the media store list (audio, lectures, movies, e-books, flash cards) in JSON and in the older
 * XML form; the Eye Atlas; the 3D library; and the files all of them point to.
 *
 * Records: stubs/server/data/media/ videos, video_categories, video_comments, lectures,
 * lecture_categories, lecture_comments, media, media_categories, atlas_images, threed_library.
 * The files (thumbnails, pages, sounds, flash-card CSVs, the e-book) are in data/media/files and
 * are served under files/media/. Stored addresses of those files are relative; each answer makes
 * them absolute with the address the request came to.
 *
 * Lists are paged from page 0 ("ai_PageStart"), PAGE rows a page when "ai_PageSize" is 0; the
 * XML list counts pages ("pg") from 1.
 */
public final class MediaRoutes {
    private MediaRoutes() {
    }

    static final int PAGE = 5;

    public static void register(StubServer s) {
        Store store = s.store();

        File[] files = store.file("media/files").listFiles();
        if (files != null) {
            for (File f : files) {
                s.route("files/media/" + f.getName(), r -> file(f));
            }
        }

        // ---- videos ----
        s.route("api/getAllCategories.php", r -> {
            JsonObject data = new JsonObject();
            data.add("CategoryList", array(store.rows("media/video_categories", null)));
            return Replies.common(data);
        });

        s.route("api/getAllVideos.php", r -> {
            int category = r.intParam("ai_CatID", 0);
            String search = r.param("as_Search", "");
            String sort = r.param("as_SortType", "");
            if (sort.isEmpty() && r.intParam("ai_Order", 0) > 0) sort = r.param("ai_Order");
            boolean picks = "4".equals(sort);
            List<JsonObject> rows = store.rows("media/videos", v -> (category == 0 || v.get("VideoCategory_Id").getAsInt() == category)
                    && (!picks || v.get("Video_Stack_Pick").getAsInt() == 1)
                    && Store.matches(v, search, "Video_Title", "Video_Author", "Video_Description", "VideoCategory_Name"));
            rows.sort(order(sort, "Video_Date", "Video_View", "Video_Rank"));
            return Replies.common(page(r, rows, "VideoData"));
        });

        s.route("api/getVideo.php", r -> {
            JsonObject v = store.find("media/videos", "Video_Id", r.param("ai_VideoID", ""));
            if (v == null) return Replies.error("Video not found.");
            JsonObject data = new JsonObject();
            data.add("VideoData", absolute(r, v));
            return Replies.common(data);
        });

        s.route("api/postUpdateVideoRank.php", r -> {
            JsonObject v = store.find("media/videos", "Video_Id", r.param("ai_VideoID", ""));
            if (v == null) return Replies.error("Video not found.");
            rank(v, r.param("ai_Rank", "0"), "Video_Rank", "Video_Ranked_Count");
            v.add("rank", v.get("Video_Rank"));
            JsonObject data = new JsonObject();
            data.add("Video_Id", v.get("Video_Id"));
            data.add("Video_Rank", v.get("Video_Rank"));
            return Replies.common(data);
        });

        s.route("api/postUpdateVideoView.php", r -> {
            JsonObject v = store.find("media/videos", "Video_Id", r.param("ai_VideoID", ""));
            if (v == null) return Replies.error("Video not found.");
            synchronized (store) {
                v.addProperty("Video_View", v.get("Video_View").getAsInt() + 1);
            }
            JsonObject data = new JsonObject();
            data.add("Video_Id", v.get("Video_Id"));
            data.add("Video_View", v.get("Video_View"));
            return Replies.common(data);
        });

        s.route("api/getAllVideoComments.php", r -> {
            JsonObject data = new JsonObject();
            data.add("CommentsData", comments(store, "media/video_comments", r.param("ai_Video_Id", "")));
            return Replies.common(data);
        });

        s.route("api/postInsertVideoComments.php", r -> {
            String id = r.param("ai_VideoID", "");
            if (store.find("media/videos", "Video_Id", id) == null) return Replies.error("Video not found.");
            return addComment(store, "media/video_comments", id, r.param("as_CommentsText", ""));
        });

        // ---- lectures (slides) ----
        s.route("api/getAllLecturesCategory.php", r -> {
            JsonObject data = new JsonObject();
            data.add("Category", array(store.rows("media/lecture_categories", null)));
            return Replies.common(data);
        });

        s.route("api/getAllLectures.php", r -> {
            int category = r.intParam("ai_CatID", 0);
            String search = r.param("as_Search", "");
            String sort = r.param("as_SortType", "");
            if (sort.isEmpty() && r.intParam("ai_Order", 0) > 0) sort = r.param("ai_Order");
            boolean picks = "4".equals(sort);
            List<JsonObject> rows = store.rows("media/lectures", l -> (category == 0 || l.get("LecturesCategory_Id").getAsInt() == category)
                    && (!picks || l.get("Lectures_Stack_Pick").getAsInt() == 1)
                    && Store.matches(l, search, "Lectures_Title", "Lectures_Author", "Lectures_Description", "LecturesCategory_Name"));
            rows.sort(order(sort, "Lectures_Date", "Lecture_View", "Lecture_Rank"));
            return Replies.common(page(r, rows, "LecturesData"));
        });

        s.route("api/getLecturer.php", r -> {
            JsonObject l = store.find("media/lectures", "Lectures_Id", r.param("ai_LecturerID", ""));
            if (l == null) return Replies.error("Lecture not found.");
            JsonObject data = new JsonObject();
            data.add("LectureData", absolute(r, l));
            return Replies.common(data);
        });

        s.route("api/getLectureCommentCount.php", r -> {
            String id = r.param("ai_LecturesID", "");
            JsonObject count = new JsonObject();
            count.addProperty("Count", String.valueOf(store.rows("media/lecture_comments", c -> c.get("Video_Id").getAsString().equals(id)).size()));
            JsonObject data = new JsonObject();
            data.add("CountData", count);
            return Replies.common(data);
        });

        s.route("api/postUpdateLectureRank.php", r -> {
            JsonObject l = store.find("media/lectures", "Lectures_Id", r.param("ai_LecturesID", ""));
            if (l == null) return Replies.error("Lecture not found.");
            rank(l, r.param("ai_Rank", "0"), "Lecture_Rank", "Lecture_Ranked_Count");
            l.addProperty("rank", l.get("Lecture_Rank").getAsString());
            JsonObject data = new JsonObject();
            data.add("Lectures_Id", l.get("Lectures_Id"));
            data.add("Lecture_Rank", l.get("Lecture_Rank"));
            return Replies.common(data);
        });

        s.route("api/postUpdateLectureView.php", r -> {
            JsonObject l = store.find("media/lectures", "Lectures_Id", r.param("ai_LectureID", ""));
            if (l == null) return Replies.error("Lecture not found.");
            synchronized (store) {
                l.addProperty("Lecture_View", l.get("Lecture_View").getAsInt() + 1);
            }
            JsonObject data = new JsonObject();
            data.add("Lectures_Id", l.get("Lectures_Id"));
            data.add("Lecture_View", l.get("Lecture_View"));
            return Replies.common(data);
        });

        s.route("api/getAllLectureComments.php", r -> {
            JsonObject data = new JsonObject();
            data.add("AllLectureComments", comments(store, "media/lecture_comments", r.param("ai_Lecture_Id", "")));
            return Replies.common(data);
        });

        s.route("api/postInsertLectureComments.php", r -> {
            String id = r.param("ai_Lecture_Id", "");
            if (store.find("media/lectures", "Lectures_Id", id) == null) return Replies.error("Lecture not found.");
            return addComment(store, "media/lecture_comments", id, r.param("as_CommentsText", ""));
        });

        // ---- media store: audio 1, lectures 2, movies 3, e-books 4, flash cards 5 ----
        s.route("api/getMediaCategoryList.php", r -> {
            String type = r.param("ai_Type", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : store.rows("media/media_categories", null)) {
                String id = c.get("MediaCategory_Id").getAsString();
                if (type.isEmpty() || !store.rows("media/media", m -> m.get("type").getAsString().equals(type)
                        && m.get("MediaCategory_Id").getAsString().equals(id)).isEmpty()) {
                    list.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("MediaCategoryList", list);
            return Replies.common(data);
        });

        s.route("api/getMedia.php", r -> {
            List<JsonObject> rows = media(store, r.param("ai_Type", ""), r.intParam("ai_MCID", 0), r.param("as_SearchString", ""));
            return Replies.common(page(r, rows, "MediaData"));
        });

        // The older XML list: Result > Category > {TotalRecords, Media...}, pages ("pg") from 1.
        s.route("ehb/iMedia.aspx", r -> {
            List<JsonObject> rows = media(store, r.param("type", ""), r.intParam("mcid", 0), r.param("search", ""));
            int pg = Math.max(1, r.intParam("pg", 1));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result><Category>");
            xml.append("<TotalRecords>").append(rows.size()).append("</TotalRecords>");
            for (JsonObject m : Store.page(rows, pg, PAGE)) {
                xml.append("<Media>");
                tag(xml, "id", m.get("id").getAsString());
                tag(xml, "pid", m.get("pid").getAsString());
                tag(xml, "name", m.get("name").getAsString());
                tag(xml, "type", m.get("type").getAsString());
                tag(xml, "price", m.get("price").getAsString());
                tag(xml, "author", m.get("author").getAsString());
                tag(xml, "desc", m.get("desc").getAsString());
                tag(xml, "categoryname", m.get("MediaCategory_Name").getAsString());
                tag(xml, "downloadurl", url(r, m.get("downloadurl").getAsString()));
                xml.append("</Media>");
            }
            xml.append("</Category></Result>");
            return xml.toString();
        });

        // ---- Eye Atlas ----
        StubServer.Handler atlas = r -> {
            String category = r.param("as_Category", "");
            String type = r.param("as_Type", "");
            String search = r.param("as_Search", "");
            String imageId = r.param("as_ImageId", "");
            List<JsonObject> rows = store.rows("media/atlas_images", a -> (category.isEmpty() || a.get("category").getAsString().equalsIgnoreCase(category))
                    && (type.isEmpty() || a.get("type").getAsString().equalsIgnoreCase(type))
                    && (imageId.isEmpty() || a.get("id").getAsString().equals(imageId))
                    && Store.matches(a, search, "title", "description", "category", "type", "imagecode"));
            if (!imageId.isEmpty() && rows.isEmpty()) return Replies.error("Image not found.");
            return Replies.common(page(r, rows, "AtlasImages"));
        };
        s.route("api/getAtlasImagesV3.php", atlas);

        s.route("api/getAtlasImagesCategories.php", r -> {
            Set<String> categories = new LinkedHashSet<>();
            Set<String> types = new LinkedHashSet<>();
            for (JsonObject a : store.rows("media/atlas_images", null)) {
                categories.add(a.get("category").getAsString());
                types.add(a.get("type").getAsString());
            }
            JsonObject data = new JsonObject();
            data.add("Categories", StubServer.GSON.toJsonTree(categories));
            data.add("Types", StubServer.GSON.toJsonTree(types));
            return Replies.common(data);
        });

        Random random = new Random();
        s.route("api/getRandomAtlasImage.php", r -> {
            List<JsonObject> rows = store.rows("media/atlas_images", null);
            if (rows.isEmpty()) return Replies.error("No images.");
            JsonObject a = rows.get(random.nextInt(rows.size()));
            JsonObject image = new JsonObject();
            image.add("id", a.get("id"));
            image.addProperty("url", url(r, a.get("url").getAsString()));
            JsonObject data = new JsonObject();
            data.add("ImageData", image);
            return Replies.common(data);
        });

        // ---- 3D library ----
        s.route("api/get3DLibraryList.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : store.rows("media/threed_library", null)) list.add(absolute(r, o));
            JsonObject data = new JsonObject();
            data.add("3DLibraryList", list);
            return Replies.common(data);
        });
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) list.add(o);
        return list;
    }

    /** Media rows of one type (all when empty), category (all when 0) and search text. */
    static List<JsonObject> media(Store store, String type, int category, String search) {
        return store.rows("media/media", m -> (type.isEmpty() || m.get("type").getAsString().equals(type))
                && (category == 0 || m.get("MediaCategory_Id").getAsInt() == category)
                && Store.matches(m, search, "name", "author", "desc", "MediaCategory_Name"));
    }

    /**
     * Sort codes of the video and lecture lists: "2" most viewed, "3" highest ranked; anything
     * else ("1" most recent, "4" staff picks, none) newest first.
     */
    static Comparator<JsonObject> order(String sort, String date, String views, String rank) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> o.get(date).getAsString()).reversed();
        if ("2".equals(sort)) return Comparator.comparingInt((JsonObject o) -> -o.get(views).getAsInt()).thenComparing(newest);
        if ("3".equals(sort)) return Comparator.comparingInt((JsonObject o) -> -o.get(rank).getAsInt()).thenComparing(newest);
        return newest;
    }

    /** One page of rows (from page 0) with its PaginationData, the rows under listKey. */
    static JsonObject page(Request r, List<JsonObject> rows, String listKey) {
        int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : PAGE;
        int page = Math.max(0, r.intParam("ai_PageStart", 0));
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, page + 1, size)) list.add(absolute(r, o));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("TotalRecords", rows.size());
        pagination.addProperty("IsResultEnded", (page + 1) * size >= rows.size());
        JsonObject data = new JsonObject();
        data.add("PaginationData", pagination);
        data.add(listKey, list);
        return data;
    }

    /** The new average rank after one more rating, kept with its count. */
    static void rank(JsonObject o, String given, String rankField, String countField) {
        int rating = Math.max(0, Math.min(5, Math.round(Float.parseFloat(given))));
        synchronized (o) {
            int count = o.get(countField).getAsInt();
            int total = o.get(rankField).getAsInt() * count + rating;
            o.addProperty(countField, count + 1);
            o.addProperty(rankField, Math.round((float) total / (count + 1)));
        }
    }

    static JsonArray comments(Store store, String table, String id) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject c : store.rows(table, c -> c.get("Video_Id").getAsString().equals(id))) {
            JsonObject row = c.deepCopy();
            try {
                long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.get("Comments_Date").getAsString()).getTime();
                row.addProperty("TimeInterval", (int) Math.max(0, (now - at) / 1000));
            } catch (java.text.ParseException e) {
                row.addProperty("TimeInterval", 0);
            }
            list.add(row);
        }
        return list;
    }

    static Object addComment(Store store, String table, String id, String text) {
        if (text.trim().isEmpty()) return Replies.error("Please enter comment!");
        JsonObject c = new JsonObject();
        synchronized (store) {
            c.addProperty("Comments_Id", store.nextId(table, "Comments_Id"));
            c.addProperty("Video_Id", Integer.parseInt(id));
            c.addProperty("Comments_Text", text.trim());
            c.addProperty("Comments_Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.add(table, c);
        }
        return Replies.common(c);
    }

    /** A copy of the row with its relative file addresses made absolute. */
    static JsonObject absolute(Request r, JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String key : new ArrayList<>(copy.keySet())) {
            JsonElement e = copy.get(key);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/media/")) {
                copy.addProperty(key, url(r, e.getAsString()));
            }
        }
        return copy;
    }

    /** The address of a served file, on the host the request came to. */
    static String url(Request r, String path) {
        if (!path.startsWith("files/")) return path;
        String host = r.headers.getOrDefault("host", "127.0.0.1");
        return "http://" + host + "/" + path;
    }

    static void tag(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>')
                .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(name).append('>');
    }

    static StubServer.Reply file(File f) throws java.io.IOException {
        String name = f.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".csv") ? "text/csv; charset=utf-8" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        return new StubServer.Reply(200, type, Files.readAllBytes(f.toPath()));
    }
}
