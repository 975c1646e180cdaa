package ehbserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ehbserver.Replies;
import ehbserver.Request;
import ehbserver.Store;
import ehbserver.StubServer;

/**
 * The home screen's paths: the home data (versions, badge counts, the member's Eye Patient card,
 * the carousel), the news feed and one feed item, log out, the app parameters, the ad and device
 * logs, and the old .aspx calls of the home fragments.
 *
 * The feed is computed from the other parts' records: news (references/news), forum questions
 * (forums/questions), atlas images (media/atlas_images), videos (media/videos) and manual diseases
 * (coding/manual_diseases), five modules taken in turn, each newest first; ads come from
 * start/ads with their feed place in home/feed_ads. A feed item's FeedID is its module id times
 * 1000 plus the item's id in its part (ContentID), so each item opens the same record in its part's
 * screen and getFeedDetails4App.php finds it again. Views and likes are the feed viewer's records
 * in forums/feedactions (written by AddViewCounttoFeeds.php and AddLiketoFeeds.php, ForumsRoutes).
 */
public final class HomeRoutes {
    private HomeRoutes() {
    }

    static final int NEWS = 1, FORUM = 2, EHB_ATLAS = 3, VIDEO = 4, EHB_MANUAL = 5,
            NORMAL_AD = 6, PRIMARY_AD = 7, SECONDARY_AD = 8, FORUM_AD = 9;
    /** Feed items a page. */
    static final int FEED_PAGE = 10;
    private static final int[] MODULES = {NEWS, FORUM, EHB_ATLAS, VIDEO, EHB_MANUAL};

    public static void register(StubServer s) {
        Store store = s.store();

        s.route("api/getHomeScreen.php", r -> {
            String userId = userId(r);
            JsonObject user = "0".equals(userId) ? null : store.find("users", "UserId", userId);
            JsonObject data = new JsonObject();
            data.add("Version", versions(store));
            data.add("BadgeCount", badges(store, user, userId));
            data.add("UserInfo", userInfo(store, user));
            data.add("Carousel", carousel(store, r));
            return Replies.common(data);
        });

        // One page of the feed (ai_PageIndex from 0) with the ads for the member's country.
        s.route("api/getFeeds4Appv3.php", r -> {
            String userId = userId(r);
            List<JsonObject> all = feedItems(store, r, userId);
            int page = r.intParam("ai_PageIndex", 0);
            String list = adList(r.param("as_CountryNameFromProfile", ""), r.param("as_CountryNameFromLatLong", ""));
            JsonObject data = new JsonObject();
            data.add("FeedList", StubServer.GSON.toJsonTree(Store.page(all, page + 1, FEED_PAGE)));
            data.add("AdList", ads(store, r, userId, NORMAL_AD, list));
            data.add("PrimaryAdList", ads(store, r, userId, PRIMARY_AD, list));
            data.add("SecondaryAdList", ads(store, r, userId, SECONDARY_AD, list));
            data.add("ForumAdList", ads(store, r, userId, FORUM_AD, list));
            JsonObject pagination = new JsonObject();
            pagination.addProperty("IsResultEnded", (page + 1) * FEED_PAGE >= all.size());
            pagination.addProperty("TotalRecords", all.size());
            data.add("PaginationData", pagination);
            return Replies.common(data);
        });

        s.route("api/getFeedDetails4App.php", r -> {
            JsonObject item = feedItem(store, r, userId(r), r.intParam("ai_FeedID", 0));
            if (item == null) return Replies.error("This post is no longer available.");
            JsonObject data = new JsonObject();
            data.add("FeedDetails", item);
            return Replies.common(data);
        });

        // Log out of this device: the member's session on as_UDID ends.
        s.route("api/postLogOut.php", r -> {
            String userId = userId(r);
            JsonObject user = "0".equals(userId) ? null : store.find("users", "UserId", userId);
            if (user == null) return Replies.error("Please login first.");
            JsonObject row = new JsonObject();
            row.addProperty("UserId", userId);
            row.addProperty("UDID", r.param("as_UDID", ""));
            row.addProperty("LoggedOutAt", now());
            store.add("home/logouts", row);
            return Replies.common(JsonNull.INSTANCE);
        });

        s.route("api/getAppParameters.php", r -> {
            JsonObject params = new JsonObject();
            for (JsonObject p : store.rows("home/app_parameters", null)) params.add(p.get("Name").getAsString(), p.get("Value"));
            JsonObject data = new JsonObject();
            data.add("AppParameterData", params);
            return Replies.common(data);
        });

        // The ad log (AnalyticsLogService, the ad screens): device, token, platform, screen, action, ad, country.
        s.route("api/postInsertVigyapanNondh.php", r -> {
            JsonObject row = new JsonObject();
            String[][] fields = {{"as_P2", "DeviceID"}, {"as_P3", "DeviceToken"}, {"ai_P4", "PlatformID"},
                    {"as_P5", "ScreenName"}, {"as_P6", "ActionFlag"}, {"as_P7", "AdsFlag"}, {"as_P8", "Country"}};
            for (String[] f : fields) row.addProperty(f[1], r.param(f[0], ""));
            if (row.get("DeviceID").getAsString().isEmpty()) return Replies.error("No device.");
            row.addProperty("UserId", userId(r));
            row.addProperty("At", now());
            store.add("home/ad_logs", row);
            return Replies.common(JsonNull.INSTANCE);
        });

        // The device's details (MyDetailLogService): one record a device, replaced by each report.
        s.route("api/postInsertUpdateLogDeviceDetailsV2.php", r -> {
            String device = r.param("as_DeviceID", "");
            if (device.isEmpty()) return Replies.error("No device.");
            store.remove("home/devices", "DeviceID", device);
            JsonObject row = new JsonObject();
            row.addProperty("DeviceID", device);
            String[][] fields = {{"as_DeviceToken", "DeviceToken"}, {"ai_PlatformID", "PlatformID"}, {"as_AppVersion", "AppVersion"},
                    {"as_OSVersion", "OSVersion"}, {"as_Country", "Country"}, {"as_State", "State"}, {"as_City", "City"},
                    {"as_IPAddress", "IPAddress"}, {"as_Latitude", "Latitude"}, {"as_Longitude", "Longitude"}};
            for (String[] f : fields) row.addProperty(f[1], r.param(f[0], ""));
            row.addProperty("UserId", userId(r));
            store.add("home/devices", row);
            return Replies.common(JsonNull.INSTANCE);
        });

        // The older device log (Myservice), form fields, answered in XML.
        s.route("ehb/iLogDeviceDetails.aspx", r -> {
            String device = r.param("DeviceID", "");
            if (device.isEmpty()) return "<Result><Error>No device</Error></Result>";
            boolean known = store.find("home/devices", "DeviceID", device) != null;
            if (!known) {
                JsonObject row = new JsonObject();
                row.addProperty("DeviceID", device);
                row.addProperty("DeviceToken", r.param("DeviceToken", ""));
                row.addProperty("PlatformID", r.param("PlatformID", ""));
                row.addProperty("UserId", r.param("UserID", "0"));
                store.add("home/devices", row);
            } else {
                JsonObject row = store.find("home/devices", "DeviceID", device);
                row.addProperty("DeviceToken", r.param("DeviceToken", ""));
                row.addProperty("UserId", r.param("UserID", "0"));
            }
            return "<Result><Success>" + (known ? "Updated" : "Inserted") + "</Success></Result>";
        });

        // The member's email (and location, when sent) from the home screen's email prompt.
        s.route("ehb/iEditLatLong.aspx", r -> {
            JsonObject user = store.find("users", "UserId", r.param("id", "0"));
            if (user == null) return "<Result><Error>User not found</Error></Result>";
            String email = r.param("email", "").trim();
            if (!email.isEmpty()) user.addProperty("EmailId", email);
            if (!r.param("lat", "").isEmpty()) user.addProperty("Latitude", r.param("lat", ""));
            if (!r.param("long", "").isEmpty()) user.addProperty("Longitude", r.param("long", ""));
            return "<Result><Success>1</Success></Result>";
        });

        // The answers of the user-info survey stored by iUserAnalytic_up.aspx (LoginRoutes), for a
        // member or, for a guest, the device.
        s.route("ehb/iGetUserAnalytic_up.aspx", r -> {
            String userId = r.param("ehbuserId", "0");
            String key = userId.isEmpty() || "0".equals(userId) ? "device:" + r.param("deviceUniqueId", "") : userId;
            JsonObject row = store.find("login/user_analytics", "key", key);
            StringBuilder xml = new StringBuilder("<Results>");
            if (row != null) {
                for (String k : row.keySet()) {
                    if (k.equals("key")) continue;
                    xml.append('<').append(k).append('>').append(escape(row.get(k).getAsString())).append("</").append(k).append('>');
                }
            }
            return xml.append("</Results>").toString();
        });
    }

    // ------------------------------------------------------------------ home screen

    private static JsonObject versions(Store store) {
        JsonObject v = new JsonObject();
        for (JsonObject row : store.rows("home/app_versions", null)) {
            String prefix = row.get("Prefix").getAsString();
            v.add(prefix + "LatestVersion", row.get("LatestVersion"));
            v.add(prefix + "MinimumVersion", row.get("MinimumVersion"));
        }
        return v;
    }

    /**
     * Unread counts are the forum questions and news published since the member's last visit of
     * the home screen (all of them on the first visit); each visit moves the marks on. The email
     * prompt ("getEmail" Y) is asked of a member whose account has no email address.
     */
    private static JsonObject badges(Store store, JsonObject user, String userId) {
        List<JsonObject> questions = store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1);
        long lastQuestion = questions.stream().mapToLong(q -> q.get("PostedAt").getAsLong()).max().orElse(0);
        int lastNews = store.rows("references/news", null).stream().mapToInt(n -> n.get("NewsID").getAsInt()).max().orElse(0);
        JsonObject visit = store.find("home/visits", "UserId", userId);
        long seenQuestion = visit == null ? 0 : visit.get("LastQuestionSeen").getAsLong();
        int seenNews = visit == null ? 0 : visit.get("LastNewsSeen").getAsInt();
        long unreadForums = questions.stream().filter(q -> q.get("PostedAt").getAsLong() > seenQuestion).count();
        long unreadNews = store.rows("references/news", n -> n.get("NewsID").getAsInt() > seenNews).size();
        if (user != null) {
            if (visit == null) {
                visit = new JsonObject();
                visit.addProperty("UserId", userId);
                store.add("home/visits", visit);
            }
            visit.addProperty("LastQuestionSeen", lastQuestion);
            visit.addProperty("LastNewsSeen", lastNews);
        }

        String email = user == null ? "" : str(user, "EmailId");
        boolean complete = user != null;
        if (user != null) {
            for (String k : new String[]{"FirstName", "LastName", "Profession", "Profile", "City", "State", "Country", "ProfileImage"}) {
                if (str(user, k).isEmpty()) complete = false;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("Email", email);
        b.addProperty("getEmail", user != null && email.isEmpty() ? "Y" : "N");
        b.addProperty("getEmailMsg", "Please add your email address so that we can reach you about your account.");
        b.addProperty("IsEmailVerified", user != null && !email.isEmpty() ? "1" : "0");
        b.addProperty("IsProfileCompleted", complete ? "1" : "0");
        b.addProperty("ProfileUpdateMsg", complete ? "" : "Complete your profile to be found in the directory.");
        b.addProperty("VerifyEmailMsg", "Please verify your email address.");
        b.addProperty("unreadForums", String.valueOf(unreadForums));
        b.addProperty("unreadNews", String.valueOf(unreadNews));
        return b;
    }

    /** The member's Eye Patient account (doctors part's records); "notfound" for guests and members without one. */
    private static JsonObject userInfo(Store store, JsonObject user) {
        JsonObject info = new JsonObject();
        String ehbgId = user == null ? "" : str(user, "EHBgID");
        JsonObject account = ehbgId.isEmpty() ? null : store.find("doctors/accounts", "EHBgID", ehbgId);
        JsonObject doctor = ehbgId.isEmpty() ? null : store.find("doctors/doctors", "EHBgID", ehbgId);
        info.addProperty("EHBgID", account == null ? "notfound" : ehbgId);
        info.addProperty("RoleID", account == null ? "0" : str(account, "RoleID"));
        info.addProperty("EpUserID", doctor == null ? "0" : doctor.get("DoctorID").getAsString());
        info.addProperty("EpUserName", doctor == null ? "" : "Dr. " + str(doctor, "FirstName") + " " + str(doctor, "LastName"));
        int index = doctor == null ? 0 : doctor.get("PatientCount").getAsInt() * 3 + doctor.get("ForumCount").getAsInt() * 2
                + doctor.get("ProfileViewCount").getAsInt() / 10;
        info.addProperty("EpProfileIndex", String.valueOf(Math.min(index, 100)));
        info.addProperty("UserProfileMsg", doctor == null
                ? "Create your Eye Patient profile so that patients can find you."
                : "Your Eye Patient profile is " + Math.min(index, 100) + "% complete.");
        return info;
    }

    /**
     * The carousel after the app's own cards: the most recent and the most popular forum question
     * (id 15), video (id 30) and slide lecture (id 20), in the order the home pager labels them.
     */
    private static JsonArray carousel(Store store, Request r) {
        List<JsonObject> questions = store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1);
        List<JsonObject> videos = store.rows("media/videos", v -> v.get("isActive").getAsInt() == 1);
        List<JsonObject> lectures = store.rows("media/lectures", null);
        JsonObject recentQuestion = questions.stream().max(Comparator.comparingLong(q -> q.get("PostedAt").getAsLong())).orElse(null);
        JsonObject popularQuestion = questions.stream().max(Comparator.comparingInt((JsonObject q) -> answerCount(store, q))
                .thenComparingLong(q -> q.get("PostedAt").getAsLong())).orElse(null);
        JsonObject recentVideo = videos.stream().max(Comparator.comparing(v -> str(v, "Video_Date"))).orElse(null);
        JsonObject popularVideo = videos.stream().max(Comparator.comparingInt(v -> v.get("Video_View").getAsInt())).orElse(null);
        JsonObject recentSlide = lectures.stream().max(Comparator.comparing(l -> str(l, "Lectures_Date"))).orElse(null);
        JsonObject popularSlide = lectures.stream().max(Comparator.comparingInt(l -> l.get("Lecture_View").getAsInt())).orElse(null);

        JsonArray out = new JsonArray();
        addCard(out, r, 15, recentQuestion, "Question_Id", "Question_Title", "Question_ImageURL");
        addCard(out, r, 30, recentVideo, "Video_Id", "Video_Title", "Video_Thumbnail");
        addCard(out, r, 20, recentSlide, "Lectures_Id", "Lectures_Title", "Lectures_Thumbnail");
        addCard(out, r, 15, popularQuestion, "Question_Id", "Question_Title", "Question_ImageURL");
        addCard(out, r, 30, popularVideo, "Video_Id", "Video_Title", "Video_Thumbnail");
        addCard(out, r, 20, popularSlide, "Lectures_Id", "Lectures_Title", "Lectures_Thumbnail");
        return out;
    }

    private static void addCard(JsonArray out, Request r, int id, JsonObject row, String idKey, String titleKey, String imageKey) {
        if (row == null) return;
        JsonObject c = new JsonObject();
        c.addProperty("relId", row.get(idKey).getAsInt());
        c.addProperty("message", str(row, titleKey));
        c.addProperty("id", id);
        c.addProperty("type", String.valueOf(id));
        c.addProperty("thumbnail", absolute(r, str(row, imageKey)));
        out.add(c);
    }

    // ------------------------------------------------------------------ feed

    /** Every content item of the feed: the five modules in turn, each newest first. */
    static List<JsonObject> feedItems(Store store, Request r, String userId) {
        List<List<JsonObject>> modules = new ArrayList<>();
        for (int module : MODULES) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : sources(store, module)) items.add(item(store, r, userId, module, row));
            modules.add(items);
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; ; i++) {
            boolean any = false;
            for (List<JsonObject> items : modules) {
                if (i < items.size()) {
                    out.add(items.get(i));
                    any = true;
                }
            }
            if (!any) return out;
        }
    }

    /** The records of a module, newest first. */
    private static List<JsonObject> sources(Store store, int module) {
        List<JsonObject> rows;
        switch (module) {
            case NEWS:
                rows = store.rows("references/news", null);
                rows.sort(Comparator.comparingInt(n -> -n.get("NewsID").getAsInt()));
                return rows;
            case FORUM:
                rows = store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1);
                rows.sort(Comparator.comparingLong(q -> -q.get("PostedAt").getAsLong()));
                return rows;
            case EHB_ATLAS:
                rows = store.rows("media/atlas_images", null);
                rows.sort(Comparator.comparingInt(a -> -a.get("id").getAsInt()));
                return rows;
            case VIDEO:
                rows = store.rows("media/videos", v -> v.get("isActive").getAsInt() == 1);
                rows.sort(Comparator.comparing((JsonObject v) -> str(v, "Video_Date")).reversed());
                return rows;
            default:
                rows = store.rows("coding/manual_diseases", null);
                rows.sort(Comparator.comparingInt(d -> -d.get("ExtDisease_Id").getAsInt()));
                return rows;
        }
    }

    private static JsonObject source(Store store, int module, String id) {
        switch (module) {
            case NEWS:
                return store.find("references/news", "NewsID", id);
            case FORUM:
            case FORUM_AD:
                JsonObject q = store.find("forums/questions", "Question_Id", id);
                return q == null || q.get("IsActive").getAsInt() != 1 ? null : q;
            case EHB_ATLAS:
                return store.find("media/atlas_images", "id", id);
            case VIDEO:
                return store.find("media/videos", "Video_Id", id);
            case EHB_MANUAL:
                return store.find("coding/manual_diseases", "ExtDisease_Id", id);
            default:
                return store.find("start/ads", "AdID", id);
        }
    }

    /** The item of FeedID (module * 1000 + content id), or null when its record is gone. */
    static JsonObject feedItem(Store store, Request r, String userId, int feedId) {
        int module = feedId / 1000;
        JsonObject row = source(store, module, String.valueOf(feedId % 1000));
        if (row == null || module < NEWS || module > FORUM_AD) return null;
        if (module >= NORMAL_AD && module != FORUM_AD && !row.get("IsActive").getAsBoolean()) return null;
        return module >= NORMAL_AD ? ad(store, r, userId, module, row) : item(store, r, userId, module, row);
    }

    /** One content item in the feed's shape, with its stored views and likes. */
    private static JsonObject item(Store store, Request r, String userId, int module, JsonObject row) {
        JsonObject f = new JsonObject();
        int contentId;
        switch (module) {
            case NEWS:
                contentId = row.get("NewsID").getAsInt();
                f.addProperty("ContentTitle", str(row, "NewsTitle"));
                f.addProperty("ContentDesc", str(row, "NewsDesc"));
                f.addProperty("ContentAuthor", "Eye Updates");
                f.addProperty("ContentType", "News");
                f.addProperty("ContentImage", str(row, "NewsThumbnailURL"));
                f.addProperty("ContentURL", str(row, "NewsURL"));
                f.addProperty("ContentShareLink", str(row, "NewsURL"));
                break;
            case FORUM:
            case FORUM_AD: {
                contentId = row.get("Question_Id").getAsInt();
                JsonObject author = forumAuthor(store, str(row, "RegistrationId"));
                f.addProperty("ContentTitle", str(row, "Question_Title"));
                f.addProperty("ContentDesc", str(row, "Question_Text"));
                f.addProperty("ContentAuthor", str(author, "Name"));
                f.addProperty("ContentAuthorImage", absolute(r, str(author, "UserForum_Image")));
                f.addProperty("ContentType", "Forum");
                f.addProperty("ContentImage", absolute(r, str(row, "Question_ImageURL")));
                List<String> images = new ArrayList<>();
                for (String k : new String[]{"Question_ImageURL", "Question_ImageURL2", "Question_ImageURL3", "Question_ImageURL4", "Question_ImageURL5"}) {
                    if (!str(row, k).isEmpty()) images.add(absolute(r, str(row, k)));
                }
                f.addProperty("ContentImageMultiple", String.join("||", images));
                f.addProperty("ContentVideoURL", absolute(r, str(row, "Question_VideoURL")));
                f.addProperty("ContentURL", r.selfUrl() + "forums/question.html?id=" + contentId);
                f.addProperty("ContentShareLink", r.selfUrl() + "forums/question.html?id=" + contentId);
                String date = day(row.get("PostedAt").getAsLong());
                f.addProperty("ContentDate", date);
                f.addProperty("ContentPublicationDate", date);
                f.addProperty("MediaTypeID", row.get("MediaTypeID").getAsInt());
                String id = String.valueOf(contentId);
                List<JsonObject> answers = store.rows("forums/answers", a -> id.equals(str(a, "QuestionId")));
                answers.sort(Comparator.comparingLong(a -> -a.get("PostedAt").getAsLong()));
                f.addProperty("CommentCount", answers.size());
                for (int i = 0; i < 2 && i < answers.size(); i++) {
                    JsonObject a = answers.get(i);
                    f.addProperty("Comment" + (i + 1), str(a, "text"));
                    f.addProperty("CommentUserID" + (i + 1), a.get("userid").getAsInt());
                    f.addProperty("CommentUserName" + (i + 1), str(forumAuthor(store, str(a, "userid")), "Name"));
                }
                break;
            }
            case EHB_ATLAS:
                contentId = row.get("id").getAsInt();
                f.addProperty("ContentTitle", str(row, "title"));
                f.addProperty("ContentDesc", str(row, "description"));
                f.addProperty("ContentAuthor", str(row, "author"));
                f.addProperty("ContentType", "Eye Atlas");
                f.addProperty("ContentImage", absolute(r, str(row, "thumbnail")));
                f.addProperty("ContentURL", absolute(r, str(row, "url")));
                f.addProperty("ContentShareLink", absolute(r, str(row, "url")));
                break;
            case VIDEO:
                contentId = row.get("Video_Id").getAsInt();
                f.addProperty("ContentTitle", str(row, "Video_Title"));
                f.addProperty("ContentDesc", str(row, "Video_Description"));
                f.addProperty("ContentAuthor", str(row, "Video_Author"));
                f.addProperty("ContentType", "Video");
                f.addProperty("ContentImage", absolute(r, str(row, "Video_Thumbnail")));
                f.addProperty("ContentURL", str(row, "Video_Url"));
                f.addProperty("ContentVideoURL", str(row, "Video_Url"));
                f.addProperty("ContentShareLink", str(row, "Video_Url"));
                f.addProperty("ContentDate", str(row, "Video_Date"));
                f.addProperty("ContentPublicationDate", str(row, "Video_Date"));
                break;
            default: {
                contentId = row.get("ExtDisease_Id").getAsInt();
                JsonObject sections = row.getAsJsonObject("sections");
                String image = str(row, "ImageFile");
                f.addProperty("ContentTitle", str(row, "ExtDisease_Name"));
                f.addProperty("ContentDesc", sections == null ? "" : str(sections, "d"));
                f.addProperty("ContentAuthor", str(row, "Editor_Name"));
                f.addProperty("ContentType", "EHB Manual");
                f.addProperty("ContentImage", image.isEmpty() ? "" : r.selfUrl() + "coding/manual/" + image);
                f.addProperty("ContentURL", sections == null ? "" : str(sections, "l"));
                f.addProperty("ContentShareLink", sections == null ? "" : str(sections, "l"));
                break;
            }
        }
        f.addProperty("FeedID", module * 1000 + contentId);
        f.addProperty("ContentID", contentId);
        f.addProperty("ContentTypeID", module);
        for (String k : new String[]{"ContentAuthorImage", "ContentImageMultiple", "ContentVideoURL", "ContentDate",
                "ContentPublicationDate", "Comment1", "Comment2", "CommentUserName1", "CommentUserName2", "TrackURL1", "TrackURL2"}) {
            if (!f.has(k)) f.addProperty(k, "");
        }
        if (!f.has("CommentCount")) f.addProperty("CommentCount", 0);
        if (!f.has("MediaTypeID")) f.addProperty("MediaTypeID", 1);
        f.addProperty("AnalyticsTag", f.get("ContentType").getAsString() + " " + contentId);
        f.addProperty("IsActionVisible", 1);
        f.addProperty("IsAuthorVisible", 1);
        f.addProperty("IsSponsored", module == FORUM_AD ? 1 : 0);
        f.addProperty("IsSponsorVisible", module == FORUM_AD ? 1 : 0);
        f.addProperty("TimeInterval", 0);
        counts(store, f, userId);
        return f;
    }

    /** The ads of one feed place for the country's ad list (the lists start/ads names, as the splash ad chooses them). */
    private static JsonArray ads(Store store, Request r, String userId, int place, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.rows("home/feed_ads", p -> p.get("ContentTypeID").getAsInt() == place)) {
            JsonObject row = source(store, place, p.get("ContentID").getAsString());
            if (row == null) continue;
            // An ad runs where its splash lists do; a sponsored question where its placement says.
            String lists = place == FORUM_AD ? str(p, "lists") : str(row, "lists");
            if (!lists.contains(list) || (place != FORUM_AD && !row.get("IsActive").getAsBoolean())) continue;
            out.add(ad(store, r, userId, place, row));
        }
        return out;
    }

    /** An ad item: a sponsored forum question, or an ad of start/ads showing its image and opening its target. */
    private static JsonObject ad(Store store, Request r, String userId, int place, JsonObject row) {
        if (place == FORUM_AD) return item(store, r, userId, FORUM_AD, row);
        int adId = row.get("AdID").getAsInt();
        JsonObject f = new JsonObject();
        f.addProperty("FeedID", place * 1000 + adId);
        f.addProperty("ContentID", adId);
        f.addProperty("ContentTypeID", place);
        f.addProperty("ContentTitle", str(row, "AdTitle"));
        f.addProperty("ContentDesc", "");
        f.addProperty("ContentAuthor", "");
        f.addProperty("ContentAuthorImage", "");
        f.addProperty("ContentType", "Sponsored");
        f.addProperty("ContentImage", r.selfUrl() + "content/ads/ad.png");
        f.addProperty("ContentImageMultiple", r.selfUrl() + "content/ads/ad.png");
        f.addProperty("ContentURL", str(row, "TargetLink"));
        f.addProperty("ContentShareLink", str(row, "TargetLink"));
        f.addProperty("ContentVideoURL", "");
        f.addProperty("MediaTypeID", "Html".equalsIgnoreCase(str(row, "AdType")) ? 2 : 1);
        f.addProperty("AnalyticsTag", str(row, "AdTitle"));
        f.addProperty("IsActionVisible", 0);
        f.addProperty("IsAuthorVisible", 0);
        f.addProperty("IsSponsored", 1);
        f.addProperty("IsSponsorVisible", 1);
        f.addProperty("TimeInterval", row.get("DisplayTime").getAsInt());
        f.addProperty("TrackURL1", "");
        f.addProperty("TrackURL2", "");
        f.addProperty("CommentCount", 0);
        counts(store, f, userId);
        return f;
    }

    /** Views (all members' views), likes and the member's own like, from the feed viewer's records. */
    private static void counts(Store store, JsonObject f, String userId) {
        String feedId = f.get("FeedID").getAsString();
        int views = 0, likes = 0;
        boolean liked = false;
        for (JsonObject a : store.rows("forums/feedactions", a -> feedId.equals(str(a, "FeedID")))) {
            views += a.get("Views").getAsInt();
            if (a.get("Liked").getAsBoolean()) {
                likes++;
                if (userId.equals(str(a, "UserId"))) liked = true;
            }
        }
        f.addProperty("ViewCount", views);
        f.addProperty("LikeCount", likes);
        f.addProperty("IsLiked", liked ? 1 : 0);
    }

    /** The ad list of start/ads for the member's country (profile first, else location), as AdHelper picks it. */
    static String adList(String profileCountry, String locationCountry) {
        String country = profileCountry.isEmpty() ? locationCountry : profileCountry;
        if (country.equalsIgnoreCase("United States")) return "EHB4LaunchCustomSplash.xml";
        if (country.equalsIgnoreCase("United Kingdom") || country.equalsIgnoreCase("Germany")) return "EHB4LaunchCustomSplashNonUsUkDe.xml";
        return "EHB4LaunchCustomSplashNonUSA.xml";
    }

    // ------------------------------------------------------------------ helpers

    /** A forum author as the forum shows one: the member's name and forum picture. */
    private static JsonObject forumAuthor(Store store, String userId) {
        JsonObject u = store.find("users", "UserId", userId);
        JsonObject out = new JsonObject();
        out.addProperty("Name", u == null ? "EHB Member" : (str(u, "FirstName") + " " + str(u, "LastName")).trim());
        out.addProperty("UserForum_Image", u == null ? "" : str(u, "UserForumImage"));
        return out;
    }

    private static int answerCount(Store store, JsonObject q) {
        String id = str(q, "Question_Id");
        return store.rows("forums/answers", a -> id.equals(str(a, "QuestionId"))).size();
    }

    /** The signed-in member: the "ai_UserID" header that getClientEHB sends, "0" for guests. */
    static String userId(Request r) {
        String header = r.headers.get("ai_userid");
        return header == null || header.isEmpty() ? "0" : header;
    }

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k)) return "";
        JsonElement e = o.get(k);
        return e.isJsonNull() ? "" : e.getAsString();
    }

    private static String absolute(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : r.selfUrl() + path;
    }

    private static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
