package ehbserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import ehbserver.Replies;
import ehbserver.Request;
import ehbserver.StubServer;
import ehbserver.Store;

/**
 * Accounts: login (email or social id), sign-up, forgot password, profile reads and edits, password
 * change, visibility, deactivation, profile images, countries, the mailing list and the user-info survey.
 * All read and change the shared "users" table.
 */
public final class LoginRoutes {
    private LoginRoutes() {
    }

    private static final String[] LOGIN_FIELDS = {"UserId", "EHBgID", "FirstName", "LastName", "ScreenName", "EmailId",
            "Profile", "Profession", "Phone", "ContactPhone", "ContactEmail", "Company", "City", "State", "Country",
            "Latitude", "Longitude", "ProfileImage", "UserForumImage", "bShowInDirectory"};

    public static void register(StubServer s) {
        Store store = s.store();

        s.route("api/postLogin.php", r -> {
            JsonObject user = byEmail(store, r.param("as_Email"));
            if (user == null || !user.get("Active").getAsBoolean()
                    || !user.get("Password").getAsString().equals(r.param("as_Pswd"))) {
                return Replies.error("Invalid email or password.");
            }
            return Replies.common(userInfo(user, "No"));
        });

        s.route("api/postLogInWithSocialID.php", r -> {
            String socialId = r.param("as_SocialID", "");
            JsonObject user = socialId.isEmpty() ? null : store.find("users", "SocialID", socialId);
            if (user == null) {
                user = byEmail(store, r.param("as_Email"));
                if (user != null) user.addProperty("SocialID", socialId);
            }
            if (user == null || !user.get("Active").getAsBoolean()) {
                JsonObject fresh = new JsonObject();
                fresh.addProperty("UserId", 0);
                fresh.addProperty("EmailId", r.param("as_Email", ""));
                fresh.addProperty("bShowInDirectory", "0");
                return Replies.common(userInfo(fresh, "Yes"));
            }
            return Replies.common(userInfo(user, "No"));
        });

        s.route("api/ForgetPassword.php", r -> {
            JsonObject user = byEmail(store, r.param("as_EmailID"));
            if (user == null) return Replies.error("No account was found for this email address.");
            JsonObject reset = new JsonObject();
            reset.addProperty("UserId", user.get("UserId").getAsInt());
            reset.addProperty("EmailId", user.get("EmailId").getAsString());
            reset.addProperty("RequestedAt", System.currentTimeMillis());
            store.add("login/password_resets", reset);
            return message("A link to reset your password has been sent to " + user.get("EmailId").getAsString() + ".");
        });

        StubServer.Handler register = r -> {
            String email = r.param("as_Email", "").trim();
            if (email.isEmpty()) return Replies.error("Please enter your email address.");
            if (byEmail(store, email) != null) return Replies.error("This email address is already registered.");
            JsonObject user = new JsonObject();
            int id = store.nextId("users", "UserId");
            user.addProperty("UserId", id);
            user.addProperty("EHBgID", "");
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("FirstName", "as_FirstName");
            fields.put("LastName", "as_LastName");
            fields.put("ScreenName", "as_ScreenName");
            fields.put("Profile", "as_Profile");
            fields.put("Profession", "as_Profession");
            fields.put("Phone", "as_Phone");
            fields.put("ContactPhone", "as_CPhone");
            fields.put("ContactEmail", "as_CEmail");
            fields.put("Company", "as_Company");
            fields.put("Address", "as_Address");
            fields.put("City", "as_City");
            fields.put("State", "as_State");
            fields.put("Country", "as_Country");
            fields.put("Latitude", "as_Latitude");
            fields.put("Longitude", "as_Longitude");
            fields.put("RegistrationNo", "as_RegistrationNo");
            fields.put("bShowInDirectory", "ab_BShow");
            fields.put("SocialID", "as_SocialID");
            fields.put("Password", "as_pswd");
            for (Map.Entry<String, String> f : fields.entrySet()) user.addProperty(f.getKey(), r.param(f.getValue(), ""));
            user.addProperty("EmailId", email);
            user.addProperty("isEyePatientProfileCreated", false);
            user.addProperty("Active", true);
            user.addProperty("ProfileImage", storeImage(s, r, "as_UserProfileImg", id, "profile"));
            user.addProperty("UserForumImage", storeImage(s, r, "as_UserForumImg", id, "forum"));
            store.add("users", user);
            JsonObject info = userInfo(user, "No");
            info.getAsJsonObject("UserInfo").addProperty("Address", user.get("Address").getAsString());
            info.getAsJsonObject("UserInfo").addProperty("RegistrationNo", user.get("RegistrationNo").getAsString());
            return Replies.common(info);
        };
        s.route("api/postRegisterDoximity.php", register);
        s.route("api/postRegisterDoximityWithSocialID.php", register);

        // The mailing lists: each subscription is kept once per list and address.
        for (String list : new String[]{"iSubmitToAweber_userlistv2.aspx", "iSubmitToAweber_userlist_eyepatient.aspx"}) {
            s.route("ehb/" + list, r -> {
                String email = r.param("email", "");
                if (email.isEmpty()) return "<Result><Success>0</Success></Result>";
                String table = "login/mailing_list";
                if (store.rows(table, o -> o.get("list").getAsString().equals(list) && o.get("email").getAsString().equalsIgnoreCase(email)).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("list", list);
                    for (String k : new String[]{"name", "email", "firstname", "lastname", "profession", "profile", "country"}) {
                        row.addProperty(k, r.param(k, ""));
                    }
                    store.add(table, row);
                }
                return "<Result><Success>1</Success></Result>";
            });
        }

        s.route("api/getUserProfile.php", r -> {
            JsonObject user = store.find("users", "UserId", r.param("ai_UserID", ""));
            if (user == null || !user.get("Active").getAsBoolean()) return Replies.error("User not found.");
            JsonObject details = new JsonObject();
            for (String k : new String[]{"City", "Company", "ContactEmail", "ContactPhone", "Country", "FirstName", "LastName",
                    "Phone", "Profession", "Profile", "ProfileImage", "RegistrationNo", "ScreenName", "State", "UserForumImage",
                    "UserId", "isEyePatientProfileCreated"}) {
                details.add(k, user.get(k));
            }
            details.add("Address1", user.get("Address"));
            details.add("Email", user.get("EmailId"));
            details.addProperty("bShowInDirectory", Integer.parseInt(user.get("bShowInDirectory").getAsString()));
            String id = user.get("UserId").getAsString();
            details.addProperty("TotalQuestions", store.rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1 && q.get("RegistrationId").getAsString().equals(id)).size());
            JsonObject data = new JsonObject();
            data.add("UserDetails", details);
            return Replies.common(data);
        });

        s.route("api/postUpdateEmail.php", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            String email = r.param("as_Email", "").trim();
            JsonObject other = byEmail(store, email);
            if (other != null && other != user) return Replies.error("This email address is already registered.");
            user.addProperty("EmailId", email);
            return message("Email updated successfully.");
        });

        s.route("api/postUpdateScreenName.php", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            user.addProperty("ScreenName", r.param("as_ScreenName", "").trim());
            return message("Screen name updated successfully.");
        });

        s.route("api/postUpdatePassword.php", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            if (!user.get("Password").getAsString().equals(r.param("as_OldPassword"))) {
                return Replies.error("Old password is incorrect.");
            }
            user.addProperty("Password", r.param("as_NewPassword", ""));
            return message("Password changed successfully.");
        });

        s.route("api/postUpdateProfile.php", r -> {
            JsonObject user = store.find("users", "UserId", r.param("ai_UserID", ""));
            if (user == null) user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            String[][] fields = {{"FirstName", "as_FirstName"}, {"LastName", "as_LastName"}, {"Profession", "as_Profession"},
                    {"Profile", "as_Profile"}, {"Company", "as_Company"}, {"Phone", "as_Phone"}, {"Country", "as_Country"},
                    {"State", "as_State"}, {"City", "as_City"}, {"Address", "as_Address"}, {"ContactEmail", "as_ContactEmail"},
                    {"ContactPhone", "as_ContactPhone"}, {"RegistrationNo", "as_RegistrationNo"}};
            // ab_bShow is left out: directory visibility has its own path (postUpdateDirectoryVisibility.php).
            for (String[] f : fields) {
                String v = r.param(f[1]);
                if (v != null) user.addProperty(f[0], v);
            }
            return message("Profile updated successfully.");
        });

        s.route("api/postUpdateDirectoryVisibility.php", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            String show = r.param("ab_BShow", "1");
            user.addProperty("bShowInDirectory", show.equals("true") || show.equals("1") ? "1" : "0");
            return message(user.get("bShowInDirectory").getAsString().equals("1") ? "You are visible on EHB Directory." : "You are hidden on EHB Directory.");
        });

        s.route("api/postUpdateInactivateAccount.php", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) return Replies.error("Please login first.");
            user.addProperty("Active", false);
            return message("Your account has been deleted.");
        });

        s.route("api/getCountries.php", r -> {
            JsonObject data = new JsonObject();
            data.add("CountriesData", store.table("login/countries"));
            return Replies.common(data);
        });

        s.route("api/postUpdateProfileImages.php", r -> updateImage(s, store, r, "as_UserProfileImg", "ProfileImage", "profile"));
        s.route("api/postUpdateUserForumImage.php", r -> updateImage(s, store, r, "as_UserForumImg", "UserForumImage", "forum"));

        // The user-info survey: one stored answer set per user (or device for guests).
        s.route("ehb/iUserAnalytic_up.aspx", r -> {
            String key = r.param("userid", "");
            if (key.isEmpty() || key.equals("0")) key = "device:" + r.param("deviceUniqueId", "");
            store.remove("login/user_analytics", "key", key);
            JsonObject row = new JsonObject();
            row.addProperty("key", key);
            for (Map.Entry<String, String> e : r.form.entrySet()) row.addProperty(e.getKey(), e.getValue());
            store.add("login/user_analytics", row);
            return "<Success>1</Success>";
        });
    }

    static JsonObject byEmail(Store store, String email) {
        if (email == null) return null;
        for (JsonObject u : store.rows("users", null)) {
            if (u.get("EmailId").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The user named by the ai_UserID header that ApiClient.getClientEHB sends. */
    static JsonObject signedIn(Store store, Request r) {
        String id = r.headers.get("ai_userid");
        if (id == null || id.equals("0")) return null;
        JsonObject user = store.find("users", "UserId", id);
        return user != null && user.get("Active").getAsBoolean() ? user : null;
    }

    private static JsonObject userInfo(JsonObject user, String newUser) {
        JsonObject info = new JsonObject();
        for (String k : LOGIN_FIELDS) {
            JsonElement v = user.get(k);
            if (v != null) info.add(k, v);
        }
        info.addProperty("NewUser", newUser);
        JsonObject data = new JsonObject();
        data.add("UserInfo", info);
        return data;
    }

    private static JsonObject message(String text) {
        JsonObject o = Replies.common(null);
        o.addProperty("ErrorMessage", text);
        return o;
    }

    /** Keeps an uploaded picture and serves it; returns its address, or "" when none was sent. */
    private static String storeImage(StubServer s, Request r, String part, int userId, String kind) {
        byte[] bytes = r.files.get(part);
        if (bytes == null) return "";
        String path = "api/userimages/" + userId + "_" + kind + "_" + System.nanoTime() + ".png";
        s.route(path, q -> new StubServer.Reply(200, "image/png", bytes));
        return r.selfUrl() + path;
    }

    private static Object updateImage(StubServer s, Store store, Request r, String part, String field, String kind) {
        JsonObject user = signedIn(store, r);
        if (user == null) return Replies.error("Please login first.");
        String url = storeImage(s, r, part, user.get("UserId").getAsInt(), kind);
        if (url.isEmpty()) return Replies.error("Please select an image.");
        user.addProperty(field, url);
        JsonObject image = new JsonObject();
        image.addProperty("ImageURL", url);
        image.addProperty("ThumbURL", url);
        JsonObject data = new JsonObject();
        data.add("ImageData", image);
        JsonObject reply = Replies.common(data);
        reply.addProperty("ErrorMessage", "Image updated successfully.");
        return reply;
    }
}
