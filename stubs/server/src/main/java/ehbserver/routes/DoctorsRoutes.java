/*
 * Stub routes for the doctor features, answered from the in-memory Store tables rather than from
 * any real backend. register wires up every route group once. An "api/" handler finds its member
 * through member(), which reads the ai_userid header. An "ep/" handler finds its doctor through
 * session() and doctorBySession(). Handlers change Store rows in place, so view counts, likes,
 * my-doctor links, locations and blogs carry over to later requests in the same run. registerFiles
 * routes form and guide PDFs only for rows present at registration, while keepPicture adds upload
 * routes while requests are being served.
 */
package ehbserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import ehbserver.Replies;
import ehbserver.Request;
import ehbserver.Store;
import ehbserver.StubServer;

/**
 * The doctors part: the leaderboard, the member directory, the Eye Patient doctor portal ("ep/",
 * Account/...: profiles, public pages, locations, blogs, gallery, forms, patient education,
 * services, find a doctor, my doctor, likes, invite codes, verification, analytics, messages,
 * SMS invites), the job center and the equipment catalogue.
 *
 * Records: stubs/server/data/doctors/ (doctors, accounts, locations, blogs, gallery, forms,
 * patient_education, services, articles, my_doctors, likes, countries, subspecialties,
 * role_categories, employers, equipments, manufacturers) and the shared "users" table of the
 * Eye Handbook members. An "api/" request's user is the ai_UserID header ApiClient sends; an
 * "ep/" request's session is its appSessionId, the member's EHBgID.
 */
public final class DoctorsRoutes {
    private DoctorsRoutes() {
    }

    private static final int PAGE = 10;
    private static final String[] FILTER_LABELS = {"Country", "State", "City", "Profession", "Profile"};

    public static void register(StubServer s) {
        Store store = s.store();
        registerLeaderboard(s, store);
        registerDirectory(s, store);
        registerAccounts(s, store);
        registerProfile(s, store);
        registerPublicPage(s, store);
        registerLocationsAndBlogs(s, store);
        registerSearch(s, store);
        registerMessages(s, store);
        registerJobsAndEquipment(s, store);
        registerFiles(s, store);
    }

    // ---------------------------------------------------------------- leaderboard

    private static void registerLeaderboard(StubServer s, Store store) {
        s.route("api/getEpUserID.php", r -> {
            JsonObject user = member(store, r);
            if (user == null) return Replies.error("Please login first.");
            JsonObject doctor = doctorOfMember(store, user);
            JsonObject data = new JsonObject();
            JsonObject userData = new JsonObject();
            userData.addProperty("EpUserID", doctor == null ? "0" : doctor.get("DoctorID").getAsString());
            data.add("UserData", userData);
            return Replies.common(data);
        });

        // ai_List 1: all doctors; 2: the doctors of the member's country. ai_OrderBy "2" sorts by
        // name, any other value by the Eye Patient profile index. Pages from 0.
        s.route("api/getLeaderboardList.php", r -> {
            JsonObject user = member(store, r);
            String country = r.intParam("ai_List", 1) == 2 && user != null ? str(user, "Country") : "";
            String search = r.param("as_SearchString", "");
            List<JsonObject> rows = store.rows("doctors/doctors", d -> (country.isEmpty() || country.equalsIgnoreCase(str(d, "Country")))
                    && Store.matches(d, search, "FirstName", "LastName", "CityName", "SubSpecialty"));
            if ("2".equals(r.param("ai_OrderBy", "1"))) {
                rows.sort(Comparator.comparing((JsonObject d) -> str(d, "LastName").toLowerCase(Locale.ROOT)));
            } else {
                rows.sort(Comparator.comparingInt((JsonObject d) -> -profileIndex(d)).thenComparing(d -> str(d, "LastName")));
            }
            int page = r.intParam("ai_PageStart", 0);
            int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : PAGE;
            JsonArray out = new JsonArray();
            for (JsonObject d : Store.page(rows, page + 1, size)) {
                JsonObject row = new JsonObject();
                JsonObject member = d.get("RegistrationId").getAsInt() > 0 ? store.find("users", "UserId", d.get("RegistrationId").getAsString()) : null;
                row.addProperty("EpUserID", d.get("DoctorID").getAsString());
                row.addProperty("EpName", doctorName(d));
                row.addProperty("EpTitle", title(d));
                row.addProperty("EpLocation", str(d, "CityName"));
                row.addProperty("EpForumCount", d.get("ForumCount").getAsString());
                row.addProperty("EpPatientCount", d.get("PatientCount").getAsString());
                row.addProperty("EpViewCount", d.get("ProfileViewCount").getAsString());
                row.addProperty("EpProfileURL", profileUrl(d));
                row.addProperty("isEPVerified", d.get("isVerified").getAsBoolean() ? "1" : "0");
                row.addProperty("isPremium", d.get("isPremium").getAsBoolean() ? 1 : 0);
                row.addProperty("FirstName", str(d, "FirstName"));
                row.addProperty("LastName", str(d, "LastName"));
                row.addProperty("Profession", member == null ? str(d, "RoleCategory") : str(member, "Profession"));
                row.addProperty("Profile", member == null ? str(d, "SubSpecialty") : str(member, "Profile"));
                row.addProperty("ProfileImage", str(d, "ProfileImage"));
                row.addProperty("RegistrationId", d.get("RegistrationId").getAsInt());
                row.addProperty("ScreenName", member == null ? doctorName(d) : str(member, "ScreenName"));
                out.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("PaginationData", pagination(rows.size(), (page + 1) * size >= rows.size()));
            data.add("UserListData", out);
            return Replies.common(data);
        });
    }

    // ---------------------------------------------------------------- directory

    private static void registerDirectory(StubServer s, Store store) {
        // getUserList (guests): "2" A to Z, else newest. getUserListNew: A to Z.
        // getUserListNewGoodProfile: fullest profiles first. getUserListNewNearMe: nearest first.
        s.route("api/getUserList.php", r -> directory(store, r, "2".equals(r.param("ai_OrderBy", "1")) ? "az" : "recent"));
        s.route("api/getUserListNew.php", r -> directory(store, r, "az"));
        s.route("api/getUserListNewGoodProfile.php", r -> directory(store, r, "good"));
        s.route("api/getUserListNewNearMe.php", r -> directory(store, r, "near"));

        s.route("api/postUpdateLatLong.php", r -> {
            JsonObject user = member(store, r);
            if (user == null) return Replies.error("Please login first.");
            double lat = number(r.param("as_UserLatitude"));
            double lng = number(r.param("as_UserLongitude"));
            if (lat == 0 && lng == 0) return Replies.error("Your location could not be read.");
            user.addProperty("Latitude", String.valueOf(lat));
            user.addProperty("Longitude", String.valueOf(lng));
            return message("Your location has been updated.");
        });
    }

    private static Object directory(Store store, Request r, String order) {
        String search = r.param("as_SearchString", "");
        String[][] filters = {{"Country", r.param("as_Country", "")}, {"State", r.param("as_State", "")},
                {"City", r.param("as_City", "")}, {"Profession", r.param("as_Profession", "")}, {"Profile", r.param("as_Profile", "")}};
        double lat = number(r.param("as_Latitude"));
        double lng = number(r.param("as_Longitude"));
        boolean near = lat != 0 && lng != 0;
        List<JsonObject> rows = store.rows("users", u -> u.get("Active").getAsBoolean() && "1".equals(str(u, "bShowInDirectory"))
                && Store.matches(u, search, "FirstName", "LastName", "ScreenName", "Profession", "Profile", "City", "State", "Country")
                && passes(u, filters));
        Comparator<JsonObject> newest = Comparator.comparingInt(u -> -u.get("UserId").getAsInt());
        Comparator<JsonObject> az = Comparator.comparing((JsonObject u) -> str(u, "LastName").toLowerCase(Locale.ROOT))
                .thenComparing(u -> str(u, "FirstName").toLowerCase(Locale.ROOT));
        if ("az".equals(order)) {
            rows.sort(az);
        } else if ("good".equals(order)) {
            rows.sort(Comparator.comparingInt((JsonObject u) -> -completeness(u)).thenComparing(newest));
        } else if ("near".equals(order) && near) {
            rows.removeIf(u -> number(str(u, "Latitude")) == 0 && number(str(u, "Longitude")) == 0);
            rows.sort(Comparator.comparingDouble(u -> miles(lat, lng, number(str(u, "Latitude")), number(str(u, "Longitude")))));
        } else {
            rows.sort(newest);
        }
        int page = r.intParam("ai_PageStart", 0);
        int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : PAGE;
        JsonArray out = new JsonArray();
        for (JsonObject u : Store.page(rows, page + 1, size)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"FirstName", "LastName", "Profession", "Profile", "ProfileImage", "ScreenName"}) {
                row.addProperty(k, str(u, k));
            }
            row.addProperty("RegistrationId", u.get("UserId").getAsInt());
            double uLat = number(str(u, "Latitude"));
            double uLng = number(str(u, "Longitude"));
            row.addProperty("User_Latitude", uLat);
            row.addProperty("User_Longitude", uLng);
            row.addProperty("User_Distance", near ? (int) Math.round(miles(lat, lng, uLat, uLng)) : 0);
            out.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("PaginationData", pagination(rows.size(), (page + 1) * size >= rows.size()));
        data.add("UserListData", out);
        return Replies.common(data);
    }

    /** A filter value that is empty, or still the picker's own label, filters nothing. */
    private static boolean passes(JsonObject u, String[][] filters) {
        for (String[] f : filters) {
            String want = f[1].trim();
            if (want.isEmpty() || List.of(FILTER_LABELS).contains(want)) continue;
            if (!want.equalsIgnoreCase(str(u, f[0]).trim())) return false;
        }
        return true;
    }

    private static int completeness(JsonObject u) {
        int n = 0;
        for (String k : new String[]{"ProfileImage", "Profile", "Profession", "City", "Company", "ContactEmail"}) {
            if (!str(u, k).isEmpty()) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- accounts (EHBgID, sign-up, sync)

    private static void registerAccounts(StubServer s, Store store) {
        // The member's Eye Patient ids. A member without an EHBgID gets one; the role is the
        // account's, or for a new account a doctor (5) for ophthalmology and optometry
        // professionals other than students and residents, else a patient (4).
        s.route("api/getEHBgID.php", r -> {
            JsonObject user = member(store, r);
            if (user == null) return Replies.error("Please login first.");
            String ehbgId = str(user, "EHBgID");
            if (ehbgId.isEmpty()) {
                ehbgId = "EHB" + user.get("UserId").getAsString();
                user.addProperty("EHBgID", ehbgId);
            }
            JsonObject account = account(store, ehbgId, user);
            JsonObject doctor = doctorBySession(store, ehbgId);
            JsonObject details = new JsonObject();
            details.addProperty("Country", str(user, "Country"));
            details.addProperty("Email", str(user, "EmailId"));
            details.addProperty("EpUserID", doctor == null ? "0" : doctor.get("DoctorID").getAsString());
            details.addProperty("FirstName", str(user, "FirstName"));
            details.addProperty("LastName", str(user, "LastName"));
            details.addProperty("RoleID", str(account, "RoleID"));
            details.addProperty("RoleTypeID", str(account, "RoleTypeID"));
            details.addProperty("EHBgID", ehbgId);
            JsonObject data = new JsonObject();
            data.add("SubspecialityList", store.table("doctors/subspecialties"));
            data.add("UserDetails", details);
            return Replies.common(data);
        });

        // Eye Patient sign-up (query fields). roleID 5 creates the doctor's profile.
        s.route("ep/Account/RegisterVisitor", r -> {
            JsonObject reply = new JsonObject();
            String email = r.param("email", "").trim();
            String first = r.param("firstName", "").trim();
            String last = r.param("lastName", "").trim();
            if (email.isEmpty() || first.isEmpty() || last.isEmpty()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "Please enter your name and email.");
                return reply;
            }
            String session = r.param("SocialID", "0");
            for (JsonObject d : store.rows("doctors/doctors", null)) {
                if (str(d, "Email").equalsIgnoreCase(email) || (!"0".equals(session) && session.equals(str(d, "EHBgID")))) {
                    reply.addProperty("ErrorCode", 1);
                    reply.addProperty("ErrorMessage", "An Eye Patient profile already exists for this account.");
                    return reply;
                }
            }
            int roleId = r.intParam("roleID", 4);
            String roleType = r.param("RoleTypeID", "10");
            int id = store.nextId("doctors/doctors", "DoctorID");
            if ("0".equals(session) || session.isEmpty()) session = "EP" + id;
            JsonObject member = store.find("users", "EHBgID", session);
            JsonObject account = store.find("doctors/accounts", "EHBgID", session);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("EHBgID", session);
                store.add("doctors/accounts", account);
            }
            account.addProperty("RoleID", String.valueOf(roleId));
            account.addProperty("RoleTypeID", roleType);
            JsonObject country = store.find("doctors/countries", "CountryID", r.param("countryID", "0"));
            JsonObject sub = store.find("doctors/subspecialties", "SID", r.param("SubspecialtyID", "0"));
            JsonObject d = new JsonObject();
            if (roleId == 5) {
                d.addProperty("DoctorID", id);
                d.addProperty("EHBgID", session);
                d.addProperty("RegistrationId", member == null ? 0 : member.get("UserId").getAsInt());
                d.addProperty("Email", email);
                d.addProperty("FirstName", first);
                d.addProperty("LastName", last);
                boolean optometrist = "20".equals(roleType);
                for (String k : new String[]{"MedicalDegree", "PositionTitle", "UniversityName", "ClinicName", "Address1", "Address2", "CityName",
                        "StateName", "postalCode", "WorkNumber", "WorkEmail", "MobileNumber", "WebSite", "AboutMe", "ProfileImage", "LogoImageURL",
                        "FeedbackURL", "SubscriptionStatusText"}) {
                    d.addProperty(k, "");
                }
                d.addProperty("RegistrationNo", r.param("RegistrationNo", ""));
                for (int i = 1; i <= 10; i++) d.addProperty("SocialProfileURL" + i, "");
                d.addProperty("RoleTypeID", Integer.parseInt(roleType));
                d.addProperty("RoleCategoryID", optometrist ? 2 : 1);
                d.addProperty("RoleCategory", optometrist ? "Optometrist" : "Ophthalmologist");
                d.addProperty("SubspecialtyID", sub == null || optometrist ? 0 : sub.get("SID").getAsInt());
                d.addProperty("SubSpecialty", sub == null || optometrist ? "" : str(sub, "SName"));
                d.addProperty("CountryID", country == null ? 0 : country.get("CountryID").getAsInt());
                d.addProperty("Country", country == null ? "" : str(country, "CountryName"));
                d.addProperty("LAT", 0.0);
                d.addProperty("LONG", 0.0);
                d.addProperty("BoardCertifiedStatusID", 0);
                d.addProperty("isVerified", false);
                d.addProperty("VerificationStaus", "Not verified");
                d.addProperty("isPremium", false);
                d.addProperty("SubscriptionStatusCode", 0);
                d.addProperty("PremiumURL", "https://eyepatient.example/premium");
                d.addProperty("InviteCode", last.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "") + id);
                d.addProperty("ProfileViewCount", 0);
                d.addProperty("PatientCount", 0);
                d.addProperty("ForumCount", 0);
                store.add("doctors/doctors", d);
            }
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Welcome to Eye Patient, " + first + "!");
            reply.addProperty("RoleID", roleId);
            reply.addProperty("AppSessionID", session);
            reply.addProperty("EHBgID", session);
            reply.addProperty("FirstName", first);
            reply.addProperty("LastName", last);
            reply.addProperty("ProfileImage", "");
            addEpFields(reply, roleId == 5 ? d : null, first + " " + last);
            return reply;
        });

        // The member's Eye Patient profile figures, kept with the member's record.
        s.route("api/UpdateSyncEpProfileData.php", r -> {
            String registrationId = r.param("ai_RegistrationId", "0");
            JsonObject user = store.find("users", "UserId", registrationId);
            if (user == null) user = member(store, r);
            if (user == null) return Replies.error("Please login first.");
            user.addProperty("EHBgID", r.param("as_EHBgID", str(user, "EHBgID")));
            user.addProperty("isEyePatientProfileCreated", r.intParam("ai_EpUserID", 0) > 0);
            JsonObject sync = new JsonObject();
            for (String k : new String[]{"ai_EpUserID", "as_EpName", "as_EpTitle", "as_EpLocation", "as_EpProfileURL", "ab_isEpVerified",
                    "ai_EpProfileIndex", "ai_EpPatientCount", "ai_EpViewCount", "ai_EpForumCount"}) {
                sync.addProperty(k, r.param(k, ""));
            }
            user.add("EpProfile", sync);
            JsonObject data = new JsonObject();
            JsonObject userData = new JsonObject();
            userData.addProperty("UserId", user.get("UserId").getAsString());
            data.add("UserData", userData);
            return Replies.common(data);
        });
    }

    // ---------------------------------------------------------------- own profile

    private static void registerProfile(StubServer s, Store store) {
        s.route("ep/Account/GetDoctorProfile", r -> {
            JsonObject d = doctorBySession(store, session(r));
            if (d == null) return new StubServer.Reply(404, "text/plain", "No doctor profile for this session.".getBytes(StandardCharsets.UTF_8));
            JsonObject p = new JsonObject();
            for (String k : new String[]{"ProfileImage", "PremiumURL", "CityName", "StateName", "RegistrationNo", "PositionTitle", "ClinicName",
                    "FirstName", "LastName", "Address1", "Address2", "MobileNumber", "VerificationStaus", "InviteCode", "MedicalDegree", "Country",
                    "postalCode", "WorkEmail", "WorkNumber", "WebSite", "SubscriptionStatusText", "UniversityName", "RoleCategory", "SubSpecialty"}) {
                p.addProperty(k, str(d, k));
            }
            for (int i = 1; i <= 10; i++) p.addProperty("SocialProfileURL" + i, str(d, "SocialProfileURL" + i));
            for (String k : new String[]{"CountryID", "BoardCertifiedStatusID", "SubspecialtyID", "RoleTypeID", "SubscriptionStatusCode", "RoleCategoryID"}) {
                p.addProperty(k, d.get(k).getAsInt());
            }
            p.addProperty("DoctorName", doctorName(d));
            p.addProperty("isVerified", d.get("isVerified").getAsBoolean());
            p.addProperty("isPremium", d.get("isPremium").getAsBoolean());
            p.addProperty("LAT", d.get("LAT").getAsDouble());
            p.addProperty("LONG", d.get("LONG").getAsDouble());
            p.addProperty("LogoImage", str(d, "LogoImageURL"));
            p.addProperty("AboutMeBriefBio", str(d, "AboutMe"));
            p.addProperty("InviteMsg", "I am on Eye Patient. Download the Eye Patient app and enter my doctor code "
                    + str(d, "InviteCode") + " to link with me: https://play.google.com/store/apps/details?id=com.app.eyepatient");
            p.addProperty("ProfileStats", d.get("ProfileViewCount").getAsInt() + " profile views, " + d.get("PatientCount").getAsInt() + " patients");
            p.addProperty("Disclaimer", "Fields marked in red are required.");
            p.addProperty("ErrorCode", 0);
            p.addProperty("ErrorMessage", "");
            JsonArray subs = new JsonArray();
            for (JsonObject sub : store.rows("doctors/subspecialties", null)) {
                JsonObject o = new JsonObject();
                o.addProperty("SubSpecialtyName", str(sub, "SName"));
                o.addProperty("SubSpecialtyID", sub.get("SID").getAsInt());
                subs.add(o);
            }
            p.add("SubSpecialtyList", subs);
            p.add("RoleCategoryList", store.table("doctors/role_categories"));
            return p;
        });

        // The whole profile from the edit screen (JSON body). Pictures come as base64 and are kept
        // and served for the run.
        s.route("ep/Account/UpdateDoctorProfileFullV3", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject reply = new JsonObject();
            if (d == null) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "Please sign up for Eye Patient first.");
                return reply;
            }
            String[][] text = {{"FirstName", "firstName"}, {"LastName", "lastName"}, {"RegistrationNo", "registrationNo"},
                    {"PositionTitle", "positionTitle"}, {"MedicalDegree", "medicalDegree"}, {"UniversityName", "universityName"},
                    {"postalCode", "postalCode"}, {"ClinicName", "clinicName"}, {"Address1", "address1"}, {"Address2", "address2"},
                    {"CityName", "cityName"}, {"StateName", "stateName"}, {"WorkNumber", "workPhone"}, {"WorkEmail", "workEmail"},
                    {"MobileNumber", "mobileNumber"}, {"WebSite", "website"}, {"AboutMe", "AboutMeBriefBio"}};
            for (String[] f : text) {
                String v = r.param(f[1]);
                if (v != null) d.addProperty(f[0], v);
            }
            for (int i = 1; i <= 10; i++) {
                String v = r.param("socialProfileURL" + i);
                if (v != null) d.addProperty("SocialProfileURL" + i, v);
            }
            int roleType = r.intParam("roleTypeID", d.get("RoleTypeID").getAsInt());
            d.addProperty("RoleTypeID", roleType);
            JsonObject category = store.find("doctors/role_categories", "RoleCategoryID", r.param("roleCategoryID", d.get("RoleCategoryID").getAsString()));
            if (category != null) {
                d.addProperty("RoleCategoryID", category.get("RoleCategoryID").getAsInt());
                d.addProperty("RoleCategory", str(category, "RoleCategoryName"));
            }
            JsonObject sub = store.find("doctors/subspecialties", "SID", r.param("subspecialtyID", "0"));
            d.addProperty("SubspecialtyID", sub == null || roleType == 20 ? 0 : sub.get("SID").getAsInt());
            d.addProperty("SubSpecialty", sub == null || roleType == 20 ? "" : str(sub, "SName"));
            JsonObject country = store.find("doctors/countries", "CountryID", r.param("countryID", "0"));
            if (country != null) {
                d.addProperty("CountryID", country.get("CountryID").getAsInt());
                d.addProperty("Country", str(country, "CountryName"));
            }
            d.addProperty("LAT", number(r.param("LAT")));
            d.addProperty("LONG", number(r.param("LONG")));
            d.addProperty("BoardCertifiedStatusID", r.intParam("BoardCertifiedStatusID", d.get("BoardCertifiedStatusID").getAsInt()));
            String image = keepPicture(s, r, r.param("base64Image", ""), "profile" + d.get("DoctorID").getAsString());
            if (!image.isEmpty()) d.addProperty("ProfileImage", image);
            String logo = keepPicture(s, r, r.param("base64Logo", ""), "logo" + d.get("DoctorID").getAsString());
            if (!logo.isEmpty()) d.addProperty("LogoImageURL", logo);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Profile updated successfully.");
            reply.addProperty("EHBgID", str(d, "EHBgID"));
            reply.addProperty("ProfileImageURL", str(d, "ProfileImage"));
            reply.addProperty("LogoImageURL", str(d, "LogoImageURL"));
            addEpFields(reply, d, doctorName(d));
            return reply;
        });

        s.route("ep/Account/GetCountry", r -> {
            String field = r.param("field", "");
            JsonArray out = new JsonArray();
            for (JsonObject c : store.rows("doctors/countries", c -> Store.matches(c, field, "CountryName"))) out.add(c);
            return out;
        });

        s.route("ep/Account/submitVerificationRequest", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject reply = new JsonObject();
            String photo = r.param("base64Image1", "");
            String medical = r.param("base64Image2", "");
            if (d == null || photo.isEmpty() || medical.isEmpty()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", d == null ? "Please sign up for Eye Patient first." : "Please attach your photo ID and medical ID.");
                return reply;
            }
            String id = d.get("DoctorID").getAsString();
            reply.addProperty("PhotoIDPath", keepPicture(s, r, photo, "photoid" + id));
            reply.addProperty("MedIDPath", keepPicture(s, r, medical, "medid" + id));
            JsonObject request = new JsonObject();
            request.addProperty("DoctorID", d.get("DoctorID").getAsInt());
            request.addProperty("ContactNumber", r.param("ContactNumber", ""));
            request.addProperty("ContactEmail", r.param("ContactEmail", ""));
            request.addProperty("RequestNote", r.param("RequestNote", ""));
            store.add("doctors/verification_requests", request);
            d.addProperty("VerificationStaus", "Pending");
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Your verification request has been sent.");
            return reply;
        });

        s.route("ep/Account/getDoctorProfileAnalyticsHTML", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject reply = new JsonObject();
            if (d == null) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "No doctor profile for this session.");
                reply.addProperty("HTMLText", "");
                return reply;
            }
            String id = d.get("DoctorID").getAsString();
            int myDoctor = store.rows("doctors/my_doctors", m -> id.equals(m.get("DoctorID").getAsString())).size();
            int likes = likeCount(store, id);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "");
            reply.addProperty("HTMLText", "<html><body><h3>" + doctorName(d) + "</h3><table>"
                    + "<tr><td>Profile views</td><td>" + d.get("ProfileViewCount").getAsInt() + "</td></tr>"
                    + "<tr><td>Patients</td><td>" + d.get("PatientCount").getAsInt() + "</td></tr>"
                    + "<tr><td>Selected as my doctor</td><td>" + myDoctor + "</td></tr>"
                    + "<tr><td>Likes</td><td>" + likes + "</td></tr>"
                    + "<tr><td>Forum posts</td><td>" + d.get("ForumCount").getAsInt() + "</td></tr>"
                    + "</table></body></html>");
            return reply;
        });
    }

    // ---------------------------------------------------------------- public page, my doctor, likes

    private static void registerPublicPage(StubServer s, Store store) {
        s.route("ep/Account/GetDoctorProfile4PublicView", r -> {
            String id = r.param("DoctorID", "");
            JsonObject d = store.find("doctors/doctors", "DoctorID", id);
            if (d == null) return new StubServer.Reply(404, "text/plain", ("No doctor " + id).getBytes(StandardCharsets.UTF_8));
            String session = session(r);
            if (!session.equals(str(d, "EHBgID"))) d.addProperty("ProfileViewCount", d.get("ProfileViewCount").getAsInt() + 1);
            JsonObject p = new JsonObject();
            for (String k : new String[]{"AboutMe", "CityName", "ClinicName", "Country", "FeedbackURL", "LogoImageURL", "MedicalDegree",
                    "PositionTitle", "ProfileImage", "RoleCategory", "StateName", "SubSpecialty", "UniversityName", "WebSite", "WorkEmail",
                    "WorkNumber", "postalCode"}) {
                p.addProperty(k, str(d, k));
            }
            for (int i = 1; i <= 10; i++) p.addProperty("SocialProfileURL" + i, str(d, "SocialProfileURL" + i));
            p.addProperty("DoctorName", doctorName(d));
            p.addProperty("ClinicAddress", join(str(d, "Address1"), str(d, "Address2")));
            p.addProperty("LAT", d.get("LAT").getAsDouble());
            p.addProperty("LONG", d.get("LONG").getAsDouble());
            p.addProperty("isVerified", d.get("isVerified").getAsBoolean());
            p.addProperty("isPremium", d.get("isPremium").getAsBoolean());
            p.addProperty("isMyDoctor", myDoctor(store, session, id) != null);
            p.addProperty("isLiked", liked(store, session, id));
            p.addProperty("LikesCount", String.valueOf(likeCount(store, id)));
            p.addProperty("showBlogButton", !visible(store, "doctors/blogs", id, false).isEmpty());
            p.addProperty("showMoreLocationsButton", !visible(store, "doctors/locations", id, false).isEmpty());
            p.addProperty("GalleryCount", store.rows("doctors/gallery", g -> id.equals(g.get("DoctorID").getAsString())).size());
            p.addProperty("FormsCount", store.rows("doctors/forms", f -> id.equals(f.get("DoctorID").getAsString())).size());
            p.addProperty("PatientEducationCount", visible(store, "doctors/patient_education", id, false).size());
            p.addProperty("PracticeServicesCount", store.rows("doctors/services", v -> id.equals(v.get("DoctorID").getAsString())).size());
            p.addProperty("ErrorCode", 0);
            p.addProperty("ErrorMessage", "");
            return p;
        });

        // Adds the doctor to the session's doctors, or removes it. The first doctor chosen (or the
        // one linked by invite code) is the primary doctor.
        s.route("ep/Account/toggleMyDoctorStatus", r -> {
            String session = session(r);
            String id = r.param("DoctorID", "");
            JsonObject reply = new JsonObject();
            if (session.isEmpty() || "0".equals(session) || store.find("doctors/doctors", "DoctorID", id) == null) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "Please login first.");
                reply.addProperty("isMyDoctor", false);
                reply.addProperty("isMyPrimaryDoctor", false);
                return reply;
            }
            JsonObject mine = myDoctor(store, session, id);
            if (mine != null) {
                store.table("doctors/my_doctors").remove(mine);
            } else {
                mine = new JsonObject();
                mine.addProperty("EHBgID", session);
                mine.addProperty("DoctorID", Integer.parseInt(id));
                mine.addProperty("primary", store.rows("doctors/my_doctors", m -> session.equals(str(m, "EHBgID")) && m.get("primary").getAsBoolean()).isEmpty());
                store.add("doctors/my_doctors", mine);
            }
            JsonObject now = myDoctor(store, session, id);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", now != null ? "Added to my doctors." : "Removed from my doctors.");
            reply.addProperty("isMyDoctor", now != null);
            reply.addProperty("isMyPrimaryDoctor", now != null && now.get("primary").getAsBoolean());
            reply.addProperty("MyDoctorStatusTitle", now != null ? "My Doctor" : "Select Doctor");
            reply.addProperty("PrimaryDoctorStatusTitle", now != null && now.get("primary").getAsBoolean() ? "My Primary Doctor" : "");
            return reply;
        });

        s.route("ep/Account/doLikeDoctorClinic", r -> {
            String session = session(r);
            String id = r.param("DoctorID", "");
            JsonObject reply = new JsonObject();
            if (session.isEmpty() || "0".equals(session) || store.find("doctors/doctors", "DoctorID", id) == null) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "Please login first.");
                return new StubServer.Reply(400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject like = null;
            for (JsonObject l : store.rows("doctors/likes", l -> session.equals(str(l, "EHBgID")) && id.equals(l.get("DoctorID").getAsString()))) like = l;
            if (like != null) {
                store.table("doctors/likes").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("EHBgID", session);
                like.addProperty("DoctorID", Integer.parseInt(id));
                store.add("doctors/likes", like);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isLiked", liked(store, session, id));
            data.addProperty("LikesCount", String.valueOf(likeCount(store, id)));
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "");
            reply.add("Data", data);
            return reply;
        });

        s.route("ep/Account/linkInviteCode", r -> {
            String session = session(r);
            String code = r.param("InviteCode", "").trim();
            JsonObject reply = new JsonObject();
            JsonObject d = null;
            for (JsonObject x : store.rows("doctors/doctors", null)) {
                if (str(x, "InviteCode").equalsIgnoreCase(code)) d = x;
            }
            if (d == null || session.isEmpty() || "0".equals(session)) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", d == null ? "This invite code is not valid." : "Please login first.");
                reply.addProperty("MyPrimaryDoctorID", 0);
                return reply;
            }
            String id = d.get("DoctorID").getAsString();
            for (JsonObject m : store.rows("doctors/my_doctors", m -> session.equals(str(m, "EHBgID")))) m.addProperty("primary", false);
            JsonObject mine = myDoctor(store, session, id);
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("EHBgID", session);
                mine.addProperty("DoctorID", Integer.parseInt(id));
                store.add("doctors/my_doctors", mine);
            }
            mine.addProperty("primary", true);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "You are now linked with " + doctorName(d) + ".");
            reply.addProperty("MyPrimaryDoctorID", d.get("DoctorID").getAsInt());
            return reply;
        });

        s.route("ep/Account/getDoctorLocationsList", r -> {
            String id = r.param("DoctorID", "");
            boolean own = isOwner(store, session(r), id);
            JsonArray out = new JsonArray();
            for (JsonObject l : visible(store, "doctors/locations", id, own)) {
                JsonObject o = new JsonObject();
                o.addProperty("LocationID", l.get("LocationID").getAsInt());
                o.addProperty("ClinicName", str(l, "ClinicName"));
                o.addProperty("ClinicAddress", join(str(l, "Address1"), str(l, "Address2"), str(l, "CityTown"), str(l, "AreaCode")));
                o.addProperty("Country", str(l, "CountryName"));
                o.addProperty("StateName", str(l, "StateName"));
                o.addProperty("WorkEmail", str(l, "WorkEmail"));
                o.addProperty("WorkNumber", str(l, "WorkNumber"));
                o.addProperty("LAT", l.get("LAT").getAsDouble());
                o.addProperty("LONG", l.get("LONG").getAsDouble());
                out.add(o);
            }
            return out;
        });

        s.route("ep/Account/getDoctorGalleryList", r -> {
            String id = r.param("DoctorID", "");
            JsonArray out = new JsonArray();
            for (JsonObject g : store.rows("doctors/gallery", g -> id.equals(g.get("DoctorID").getAsString()))) {
                JsonObject o = new JsonObject();
                o.addProperty("GalleryID", g.get("GalleryID").getAsInt());
                o.addProperty("GalleryTitle", str(g, "GalleryTitle"));
                o.addProperty("GalleryImageURL", r.selfUrl() + "ep/files/" + str(g, "GalleryImage"));
                out.add(o);
            }
            return out;
        });

        s.route("ep/Account/getDoctorFormsList", r -> {
            String id = r.param("DoctorID", "");
            JsonArray out = new JsonArray();
            for (JsonObject f : store.rows("doctors/forms", f -> id.equals(f.get("DoctorID").getAsString()))) {
                JsonObject o = new JsonObject();
                o.addProperty("FormID", f.get("FormID").getAsInt());
                o.addProperty("FormTitle", str(f, "FormTitle"));
                o.addProperty("FormURL", r.selfUrl() + "ep/files/forms/" + f.get("FormID").getAsString() + "/" + str(f, "FormFile"));
                out.add(o);
            }
            return out;
        });

        s.route("ep/Account/getPatientEducationsList", r -> {
            String id = r.param("DoctorID", "");
            JsonArray out = new JsonArray();
            for (JsonObject e : visible(store, "doctors/patient_education", id, isOwner(store, session(r), id))) {
                JsonObject o = e.deepCopy();
                o.remove("DoctorID");
                out.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("Data", out);
            reply.addProperty("ErrorCode", false);
            reply.addProperty("ErrorMessage", "");
            return reply;
        });

        s.route("ep/Account/getPracticeServicesList4Mobile", r -> {
            String id = r.param("DoctorID", "");
            JsonArray out = new JsonArray();
            for (JsonObject v : store.rows("doctors/services", v -> id.equals(v.get("DoctorID").getAsString()))) {
                JsonObject o = v.deepCopy();
                o.remove("DoctorID");
                out.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("Data", out);
            reply.addProperty("ErrorCode", false);
            reply.addProperty("ErrorMessage", "");
            return reply;
        });

        s.route("ep/Account/GetArticleViewRecord", r -> {
            JsonObject a = store.find("doctors/articles", "ArticleID", r.param("articleID", ""));
            if (a == null) return new StubServer.Reply(404, "text/plain", "No such article.".getBytes(StandardCharsets.UTF_8));
            if ("true".equals(r.param("doViewCountIncrement"))) a.addProperty("ViewCount", a.get("ViewCount").getAsInt() + 1);
            JsonObject reply = new JsonObject();
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "");
            reply.addProperty("ArticleID", a.get("ArticleID").getAsInt());
            reply.addProperty("ViewCount", a.get("ViewCount").getAsInt());
            reply.addProperty("LikeCount", a.get("LikeCount").getAsInt());
            reply.addProperty("LikeStatus", false);
            reply.add("ArticleSectionList", a.get("Sections"));
            reply.add("PostCommentList", a.get("Comments"));
            return reply;
        });
    }

    // ---------------------------------------------------------------- locations and blog

    private static void registerLocationsAndBlogs(StubServer s, Store store) {
        // LocationID 0 is a new location: an empty form in the doctor's country.
        s.route("ep/Account/getRecordDoctorLocation", r -> {
            JsonObject d = doctorBySession(store, session(r));
            if (d == null) return new StubServer.Reply(404, "text/plain", "No doctor profile for this session.".getBytes(StandardCharsets.UTF_8));
            String locationId = r.param("LocationID", "0");
            JsonObject l = "0".equals(locationId) ? null : store.find("doctors/locations", "LocationID", locationId);
            if (l != null && !d.get("DoctorID").getAsString().equals(l.get("DoctorID").getAsString())) l = null;
            JsonObject o = new JsonObject();
            o.addProperty("ErrorCode", 0);
            o.addProperty("ErrorMessage", "");
            o.addProperty("LocationID", l == null ? 0 : l.get("LocationID").getAsInt());
            for (String k : new String[]{"ClinicName", "WorkNumber", "WorkEmail", "Address1", "Address2", "CityTown", "AreaCode", "StateName"}) {
                o.addProperty(k, l == null ? "" : str(l, k));
            }
            o.addProperty("CountryID", l == null ? d.get("CountryID").getAsInt() : l.get("CountryID").getAsInt());
            o.addProperty("CountryName", l == null ? str(d, "Country") : str(l, "CountryName"));
            o.addProperty("LAT", l == null ? 0.0 : l.get("LAT").getAsDouble());
            o.addProperty("LONG", l == null ? 0.0 : l.get("LONG").getAsDouble());
            o.addProperty("isDefault", l != null && l.get("isDefault").getAsBoolean());
            o.addProperty("doShow", l == null || l.get("doShow").getAsBoolean());
            return o;
        });

        s.route("ep/Account/updateDoctorLocation", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject reply = new JsonObject();
            if (d == null || r.param("ClinicName", "").trim().isEmpty()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", d == null ? "No doctor profile for this session." : "Please provide ClinicName.");
                return reply;
            }
            int doctorId = d.get("DoctorID").getAsInt();
            String locationId = r.param("LocationID", "0");
            JsonObject l = "0".equals(locationId) ? null : store.find("doctors/locations", "LocationID", locationId);
            if (l == null) {
                l = new JsonObject();
                l.addProperty("LocationID", store.nextId("doctors/locations", "LocationID"));
                l.addProperty("DoctorID", doctorId);
                store.add("doctors/locations", l);
            }
            for (String k : new String[]{"ClinicName", "WorkNumber", "WorkEmail", "Address1", "Address2", "CityTown", "AreaCode", "StateName", "CountryName"}) {
                l.addProperty(k, r.param(k, ""));
            }
            l.addProperty("CountryID", r.intParam("CountryID", 0));
            l.addProperty("LAT", number(r.param("LAT")));
            l.addProperty("LONG", number(r.param("LONG")));
            boolean isDefault = "true".equals(r.param("isDefault"));
            if (isDefault) {
                for (JsonObject other : store.rows("doctors/locations", o -> o.get("DoctorID").getAsInt() == doctorId)) other.addProperty("isDefault", false);
            }
            l.addProperty("isDefault", isDefault);
            l.addProperty("doShow", !"false".equals(r.param("doShow")));
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Location saved successfully.");
            return reply;
        });

        s.route("ep/Account/getDoctorBlogsList", r -> {
            String id = r.param("DoctorID", "");
            JsonArray out = new JsonArray();
            for (JsonObject b : visible(store, "doctors/blogs", id, isOwner(store, session(r), id))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"BlogID", "BlogTypeID", "ViewCount", "LikeCount"}) o.addProperty(k, b.get(k).getAsInt());
                for (String k : new String[]{"BlogTitle", "BlogContent", "ThumbnailURL"}) o.addProperty(k, str(b, k));
                o.addProperty("ErrorCode", 0);
                o.addProperty("ErrorMessage", "");
                out.add(o);
            }
            return out;
        });

        s.route("ep/Account/getRecordDoctorBlog", r -> {
            JsonObject b = store.find("doctors/blogs", "BlogID", r.param("BlogID", ""));
            if (b == null) return new StubServer.Reply(404, "text/plain", "No such blog.".getBytes(StandardCharsets.UTF_8));
            if (!isOwner(store, session(r), b.get("DoctorID").getAsString())) b.addProperty("ViewCount", b.get("ViewCount").getAsInt() + 1);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"BlogID", "BlogTypeID"}) o.addProperty(k, b.get(k).getAsInt());
            for (String k : new String[]{"BlogTitle", "BlogContent", "ExternalURL", "ThumbnailURL"}) o.addProperty(k, str(b, k));
            o.addProperty("doShow", b.get("doShow").getAsBoolean());
            o.addProperty("ErrorCode", 0);
            o.addProperty("ErrorMessage", "");
            return o;
        });

        // BlogID 0 adds a blog; a picture sent as base64 becomes its thumbnail.
        s.route("ep/Account/updateDoctorBlog", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject reply = new JsonObject();
            if (d == null || r.param("BlogTitle", "").trim().isEmpty()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", d == null ? "No doctor profile for this session." : "Please enter a title.");
                return reply;
            }
            String blogId = r.param("BlogID", "0");
            JsonObject b = "0".equals(blogId) ? null : store.find("doctors/blogs", "BlogID", blogId);
            if (b != null && b.get("DoctorID").getAsInt() != d.get("DoctorID").getAsInt()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "This blog belongs to another doctor.");
                return reply;
            }
            if (b == null) {
                b = new JsonObject();
                b.addProperty("BlogID", store.nextId("doctors/blogs", "BlogID"));
                b.addProperty("DoctorID", d.get("DoctorID").getAsInt());
                b.addProperty("ViewCount", 0);
                b.addProperty("LikeCount", 0);
                store.add("doctors/blogs", b);
            }
            b.addProperty("BlogTypeID", r.intParam("BlogTypeID", 10));
            for (String k : new String[]{"BlogTitle", "BlogContent", "ExternalURL", "ThumbnailURL"}) b.addProperty(k, r.param(k, ""));
            b.addProperty("doShow", !"false".equals(r.param("doShow")));
            String picture = keepPicture(s, r, r.param("base64Image", ""), "blog" + b.get("BlogID").getAsString());
            if (!picture.isEmpty()) b.addProperty("ThumbnailURL", picture);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Blog saved successfully.");
            reply.addProperty("ForumDocUploadPath", str(b, "ThumbnailURL"));
            return reply;
        });

        // The app sends this one through getClient(), so it arrives under "ehb/".
        s.route("ehb/deleteClinicBlog", r -> {
            JsonObject d = doctorBySession(store, session(r));
            JsonObject b = store.find("doctors/blogs", "BlogID", r.param("BlogID", ""));
            JsonObject reply = new JsonObject();
            if (d == null || b == null || b.get("DoctorID").getAsInt() != d.get("DoctorID").getAsInt()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", "This blog cannot be deleted.");
                return reply;
            }
            store.table("doctors/blogs").remove(b);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Blog deleted successfully.");
            return reply;
        });
    }

    // ---------------------------------------------------------------- find a doctor

    private static void registerSearch(StubServer s, Store store) {
        // filterID "10": the ten doctors who joined last; otherwise all by name. Pages from 1.
        s.route("ep/Account/GetAndSearchDoctor", r -> {
            String keyword = r.param("keyword", "");
            List<JsonObject> rows = store.rows("doctors/doctors", d -> Store.matches(d, keyword, "FirstName", "LastName", "CityName", "SubSpecialty", "ClinicName"));
            if ("10".equals(r.param("filterID", "0"))) {
                rows.sort(Comparator.comparingInt(d -> -d.get("DoctorID").getAsInt()));
                if (rows.size() > 10) rows = new ArrayList<>(rows.subList(0, 10));
            } else {
                rows.sort(Comparator.comparing((JsonObject d) -> str(d, "LastName").toLowerCase(Locale.ROOT)));
            }
            return doctorPage(store, r, rows, 0, 0);
        });

        // By name, city and postal code; with a point (LAT, LONG not 0) the doctors within 100
        // miles, nearest first.
        s.route("ep/Account/searchDoctorV2", r -> {
            String first = r.param("FirstName", "").trim().toLowerCase(Locale.ROOT);
            String last = r.param("LastName", "").trim().toLowerCase(Locale.ROOT);
            String city = r.param("CityTown", "").trim().toLowerCase(Locale.ROOT);
            String code = r.param("AreaCode", "").trim().toLowerCase(Locale.ROOT);
            double lat = number(r.param("LAT"));
            double lng = number(r.param("LONG"));
            boolean near = lat != 0 && lng != 0;
            List<JsonObject> rows = store.rows("doctors/doctors", d -> str(d, "FirstName").toLowerCase(Locale.ROOT).contains(first)
                    && str(d, "LastName").toLowerCase(Locale.ROOT).contains(last)
                    && str(d, "CityName").toLowerCase(Locale.ROOT).contains(city)
                    && str(d, "postalCode").toLowerCase(Locale.ROOT).startsWith(code)
                    && (!near || miles(lat, lng, d.get("LAT").getAsDouble(), d.get("LONG").getAsDouble()) <= 100));
            if (near) {
                rows.sort(Comparator.comparingDouble(d -> miles(lat, lng, d.get("LAT").getAsDouble(), d.get("LONG").getAsDouble())));
            } else {
                rows.sort(Comparator.comparing((JsonObject d) -> str(d, "LastName").toLowerCase(Locale.ROOT)));
            }
            return doctorPage(store, r, rows, near ? lat : 0, near ? lng : 0);
        });
    }

    private static JsonArray doctorPage(Store store, Request r, List<JsonObject> rows, double lat, double lng) {
        String session = session(r);
        int page = Math.max(1, r.intParam("PageNumber", 1));
        int pages = (rows.size() + PAGE - 1) / PAGE;
        JsonArray out = new JsonArray();
        for (JsonObject d : Store.page(rows, page, PAGE)) {
            String id = d.get("DoctorID").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("DoctorID", d.get("DoctorID").getAsInt());
            o.addProperty("DisplayName", doctorName(d) + (str(d, "MedicalDegree").isEmpty() ? "" : ", " + str(d, "MedicalDegree")));
            o.addProperty("DisplayDesc", join(title(d), str(d, "ClinicName"), str(d, "CityName")));
            o.addProperty("DoctorImageURL", str(d, "ProfileImage"));
            o.addProperty("NetworkingStatuLabel", myDoctor(store, session, id) != null ? "My Doctor" : "");
            o.addProperty("Distance", lat != 0 || lng != 0 ? String.format(Locale.US, "%.1f", miles(lat, lng, d.get("LAT").getAsDouble(), d.get("LONG").getAsDouble())) : "");
            int likes = likeCount(store, id);
            o.addProperty("LikesCount", likes == 0 ? "" : String.valueOf(likes));
            o.addProperty("PagesCount", pages);
            o.addProperty("isVerified", d.get("isVerified").getAsBoolean());
            o.addProperty("isPremium", d.get("isPremium").getAsBoolean());
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- message and SMS invites

    private static void registerMessages(StubServer s, Store store) {
        s.route("ep/sendMessage", r -> {
            JsonObject d = doctorBySession(store, session(r));
            String text = r.param("Msg", "").trim();
            JsonObject reply = new JsonObject();
            if (d == null || text.isEmpty()) {
                reply.addProperty("ErrorCode", 1);
                reply.addProperty("ErrorMessage", d == null ? "No doctor profile for this session." : "Please write a message.");
                return reply;
            }
            JsonObject m = new JsonObject();
            m.addProperty("DoctorID", d.get("DoctorID").getAsInt());
            m.addProperty("Msg", text);
            store.add("doctors/messages", m);
            reply.addProperty("ErrorCode", 0);
            reply.addProperty("ErrorMessage", "Your message has been sent to the Eye Patient team.");
            return reply;
        });

        // Only records the invite in the doctors/sms table and builds a queued-style reply whose
        // ids come from that table's size (the third stored invite gives "sms-3" and "msg-3"). No
        // text message leaves this stub.
        s.route("ep/general/SendSMS", r -> {
            String mobile = r.param("MobileNo", "").replaceAll("[^0-9+]", "");
            String text = r.param("MessageText", "").trim();
            JsonObject reply = new JsonObject();
            if (mobile.replace("+", "").length() < 7 || text.isEmpty()) {
                reply.addProperty("ErrorCode", true);
                reply.addProperty("ErrorMessage", mobile.replace("+", "").length() < 7 ? "Please enter a valid mobile number." : "Please write a message.");
                reply.add("Data", null);
                return reply;
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("EHBgID", r.param("appSessionID", ""));
            sms.addProperty("MobileNo", mobile);
            sms.addProperty("MessageText", text);
            store.add("doctors/sms", sms);
            int n = store.table("doctors/sms").size();
            JsonObject data = new JsonObject();
            data.addProperty("api_id", "sms-" + n);
            data.addProperty("message", "message(s) queued");
            JsonArray uuids = new JsonArray();
            uuids.add("msg-" + n);
            data.add("message_uuid", uuids);
            reply.add("Data", data);
            reply.addProperty("ErrorCode", false);
            reply.addProperty("ErrorMessage", "Your invitation has been sent to " + mobile + ".");
            return reply;
        });
    }

    // ---------------------------------------------------------------- job center and equipment

    private static void registerJobsAndEquipment(StubServer s, Store store) {
        // ai_EmployerID 0: the active employers matching as_Search, by sequence; else that employer.
        s.route("api/getEmployerList.php", r -> {
            int employer = r.intParam("ai_EmployerID", 0);
            String search = r.param("as_Search", "");
            List<JsonObject> rows = store.rows("doctors/employers", e -> e.get("IsActive").getAsInt() == 1
                    && (employer == 0 ? Store.matches(e, search, "EmployerName", "EmployerDesc") : e.get("EmployerID").getAsInt() == employer));
            rows.sort(Comparator.comparingInt(e -> e.get("SeqNo").getAsInt()));
            int page = r.intParam("ai_PageStart", 0);
            int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : PAGE;
            JsonArray out = new JsonArray();
            for (JsonObject e : Store.page(rows, page + 1, size)) out.add(e);
            JsonObject data = new JsonObject();
            data.add("EmployerList", out);
            data.add("PaginationData", pagination(rows.size(), (page + 1) * size >= rows.size()));
            return Replies.common(data);
        });

        s.route("api/getEquipManufacturers.php", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : store.rows("doctors/manufacturers", null)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m.get("id").getAsInt());
                o.addProperty("Name", str(m, "Name"));
                out.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("EquipManufacturer", out);
            return Replies.common(data);
        });

        s.route("api/getEquipmentsList.php", r -> {
            String search = r.param("as_SearchString", "");
            String category = r.param("as_Category", "");
            String type = r.param("as_Type", "");
            int manufacturer = r.intParam("ai_EMID", 0);
            List<JsonObject> rows = store.rows("doctors/equipments", e -> Store.matches(e, search, "name", "CDATA")
                    && (category.isEmpty() || category.equalsIgnoreCase(str(e, "category")))
                    && (type.isEmpty() || type.equalsIgnoreCase(str(e, "type")))
                    && (manufacturer == 0 || e.get("EMID").getAsInt() == manufacturer));
            rows.sort(Comparator.comparingInt(e -> e.get("id").getAsInt()));
            int page = r.intParam("ai_PageStart", 0);
            int size = r.intParam("ai_PageSize", 0) > 0 ? r.intParam("ai_PageSize", 0) : PAGE;
            JsonArray out = new JsonArray();
            for (JsonObject e : Store.page(rows, page + 1, size)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.get("id").getAsInt());
                o.addProperty("name", str(e, "name"));
                o.addProperty("thumburl", r.selfUrl() + "api/equipment/" + str(e, "image"));
                out.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("PaginationData", pagination(rows.size(), (page + 1) * size >= rows.size()));
            data.add("EquipmentsListData", out);
            return Replies.common(data);
        });

        s.route("api/getEquipmentDetails.php", r -> {
            JsonObject e = store.find("doctors/equipments", "id", r.param("id", ""));
            if (e == null) return Replies.error("Equipment not found.");
            JsonObject m = store.find("doctors/manufacturers", "id", e.get("EMID").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("id", e.get("id").getAsInt());
            for (String k : new String[]{"CDATA", "type", "category", "name", "price", "url", "partcode"}) o.addProperty(k, str(e, k));
            o.addProperty("imageurl", r.selfUrl() + "api/equipment/" + str(e, "image"));
            o.addProperty("manufacturer_name", m == null ? "" : str(m, "Name"));
            o.addProperty("manufacturer_email", m == null ? "" : str(m, "email"));
            o.addProperty("manufacturer_phone", m == null ? "" : str(m, "phone"));
            JsonObject data = new JsonObject();
            data.add("EquipmentDetailData", o);
            return Replies.common(data);
        });
    }

    // ---------------------------------------------------------------- pictures and documents

    private static void registerFiles(StubServer s, Store store) {
        for (String picture : new String[]{"reception.png", "imaging.png"}) {
            s.route("ep/files/" + picture, r -> new StubServer.Reply(200, "image/png", Files.readAllBytes(store.file("doctors/" + picture).toPath())));
        }
        for (String picture : new String[]{"tonometer.png", "lens.png", "instrument.png"}) {
            s.route("api/equipment/" + picture, r -> new StubServer.Reply(200, "image/png", Files.readAllBytes(store.file("doctors/" + picture).toPath())));
        }
        // The forms and the patient guides as one-page PDFs of their titles.
        for (JsonObject f : store.rows("doctors/forms", null)) {
            String path = "ep/files/forms/" + f.get("FormID").getAsString() + "/" + str(f, "FormFile");
            s.route(path, r -> pdf(str(f, "FormTitle")));
        }
        for (JsonObject e : store.rows("doctors/patient_education", e -> e.get("DocTypeID").getAsInt() == 20)) {
            String url = str(e, "ExternalURL");
            s.route("content/" + url.substring(url.indexOf("doctors/")), r -> pdf(str(e, "DocTitle")));
        }
    }

    /** A one-page PDF showing the title. */
    private static StubServer.Reply pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new StubServer.Reply(200, "application/pdf", out.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Keeps a base64 picture for the run and serves it; its address, or "" when none was sent. */
    private static String keepPicture(StubServer s, Request r, String base64, String name) {
        if (base64 == null || base64.isEmpty()) return "";
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return "";
        }
        String path = "ep/files/uploads/" + name + "_" + System.nanoTime() + ".png";
        s.route(path, q -> new StubServer.Reply(200, "image/png", bytes));
        return r.selfUrl() + path;
    }

    // ---------------------------------------------------------------- helpers

    /** The Eye Handbook member of an "api/" request (the ai_UserID header), if active. */
    private static JsonObject member(Store store, Request r) {
        String id = r.headers.get("ai_userid");
        if (id == null || id.isEmpty() || "0".equals(id)) return null;
        JsonObject user = store.find("users", "UserId", id);
        return user != null && user.get("Active").getAsBoolean() ? user : null;
    }

    /** The session (EHBgID) of an "ep/" request, whichever spelling the path uses. */
    private static String session(Request r) {
        String v = r.param("appSessionId");
        if (v == null) v = r.param("appSessionID");
        return v == null ? "" : v.trim();
    }

    private static JsonObject doctorBySession(Store store, String session) {
        if (session == null || session.isEmpty() || "0".equals(session)) return null;
        return store.find("doctors/doctors", "EHBgID", session);
    }

    private static JsonObject doctorOfMember(Store store, JsonObject user) {
        JsonObject d = doctorBySession(store, str(user, "EHBgID"));
        return d != null ? d : store.find("doctors/doctors", "RegistrationId", user.get("UserId").getAsString());
    }

    private static JsonObject account(Store store, String ehbgId, JsonObject user) {
        JsonObject account = store.find("doctors/accounts", "EHBgID", ehbgId);
        if (account == null) {
            String profession = str(user, "Profession");
            String profile = str(user, "Profile").toLowerCase(Locale.ROOT);
            boolean doctor = (profession.equalsIgnoreCase("Ophthalmology") || profession.equalsIgnoreCase("Optometry"))
                    && !profile.contains("student") && !profile.contains("resident");
            account = new JsonObject();
            account.addProperty("EHBgID", ehbgId);
            account.addProperty("RoleID", doctor ? "5" : "4");
            account.addProperty("RoleTypeID", profession.equalsIgnoreCase("Optometry") ? "20" : "10");
            store.add("doctors/accounts", account);
        }
        return account;
    }

    private static boolean isOwner(Store store, String session, String doctorId) {
        JsonObject d = doctorBySession(store, session);
        return d != null && d.get("DoctorID").getAsString().equals(doctorId);
    }

    /** The doctor's rows of a table; others than the owner see only those with doShow. */
    private static List<JsonObject> visible(Store store, String table, String doctorId, boolean own) {
        return store.rows(table, x -> doctorId.equals(x.get("DoctorID").getAsString()) && (own || !x.has("doShow") || x.get("doShow").getAsBoolean()));
    }

    private static JsonObject myDoctor(Store store, String session, String doctorId) {
        for (JsonObject m : store.rows("doctors/my_doctors", m -> session.equals(str(m, "EHBgID")) && doctorId.equals(m.get("DoctorID").getAsString()))) {
            return m;
        }
        return null;
    }

    private static boolean liked(Store store, String session, String doctorId) {
        return !store.rows("doctors/likes", l -> session.equals(str(l, "EHBgID")) && doctorId.equals(l.get("DoctorID").getAsString())).isEmpty();
    }

    private static int likeCount(Store store, String doctorId) {
        return store.rows("doctors/likes", l -> doctorId.equals(l.get("DoctorID").getAsString())).size();
    }

    private static int profileIndex(JsonObject d) {
        return d.get("PatientCount").getAsInt() * 3 + d.get("ForumCount").getAsInt() * 2 + d.get("ProfileViewCount").getAsInt() / 10;
    }

    /** The Eye Patient figures that sign-up and profile saves send back for the member's sync. */
    private static void addEpFields(JsonObject reply, JsonObject d, String name) {
        reply.addProperty("EpUserID", d == null ? 0 : d.get("DoctorID").getAsInt());
        reply.addProperty("EpName", name);
        reply.addProperty("EpTitle", d == null ? "" : title(d));
        reply.addProperty("EpLocation", d == null ? "" : str(d, "CityName"));
        reply.addProperty("EpProfileURL", d == null ? "" : profileUrl(d));
        reply.addProperty("EpProfileIndex", d == null ? 0 : profileIndex(d));
        reply.addProperty("EpViewCount", d == null ? 0 : d.get("ProfileViewCount").getAsInt());
        reply.addProperty("EpPatientCount", d == null ? 0 : d.get("PatientCount").getAsInt());
        reply.addProperty("EpForumCount", d == null ? 0 : d.get("ForumCount").getAsInt());
        reply.addProperty("isEpVerified", d != null && d.get("isVerified").getAsBoolean() ? 1 : 0);
    }

    private static String doctorName(JsonObject d) {
        return "Dr. " + str(d, "FirstName") + " " + str(d, "LastName");
    }

    private static String title(JsonObject d) {
        return str(d, "PositionTitle").isEmpty() ? join(str(d, "RoleCategory"), str(d, "SubSpecialty")) : str(d, "PositionTitle");
    }

    private static String profileUrl(JsonObject d) {
        return "https://eyepatient.example/doctor/" + d.get("DoctorID").getAsString();
    }

    private static String join(String... parts) {
        StringBuilder out = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) continue;
            if (out.length() > 0) out.append(", ");
            out.append(p);
        }
        return out.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject pagination(int total, boolean ended) {
        JsonObject p = new JsonObject();
        p.addProperty("IsResultEnded", ended);
        p.addProperty("TotalRecords", total);
        return p;
    }

    private static JsonObject message(String text) {
        JsonObject o = Replies.common(null);
        o.addProperty("ErrorMessage", text);
        return o;
    }
}
