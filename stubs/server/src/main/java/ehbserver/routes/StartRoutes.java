package ehbserver.routes;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import ehbserver.StubServer;
import ehbserver.Store;

/** The start's paths: the splash ad lists, the single launch ad, and the geolocation lookup. */
public final class StartRoutes {
    private StartRoutes() {
    }

    private static final String[] AD_FILES = {
            "EHB4LaunchCustomSplash.xml", "EHB4LaunchCustomSplashNonUsUkDe.xml",
            "EHB4LaunchCustomSplashNonUSA.xml", "EHBLaunchCustomSplashWithoutBLVermont.xml"};

    public static void register(StubServer s) {
        Store store = s.store();
        // The ad lists: every active ad whose regions include the list's file, as the XML the app converts.
        for (String file : AD_FILES) {
            s.route("content/EHB1245/Responsive/" + file, r -> {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<EyehandbookAds>\n");
                for (JsonObject ad : store.rows("start/ads", a -> a.get("IsActive").getAsBoolean()
                        && a.get("lists").getAsString().contains(file))) {
                    xml.append("  <ad>\n")
                            .append("    <title>").append(escape(ad.get("AdTitle").getAsString())).append("</title>\n")
                            .append("    <imageurl>").append(r.selfUrl()).append("content/ads/").append(ad.get("AdID").getAsInt()).append(".html</imageurl>\n")
                            .append("    <targetlink>").append(escape(ad.get("TargetLink").getAsString())).append("</targetlink>\n")
                            .append("  </ad>\n");
                }
                return xml.append("</EyehandbookAds>\n").toString();
            });
        }
        // The page an ad shows: its title and its image, served from the data folder.
        for (JsonObject ad : store.rows("start/ads", null)) {
            int id = ad.get("AdID").getAsInt();
            s.route("content/ads/" + id + ".html", r -> {
                JsonObject a = store.find("start/ads", "AdID", String.valueOf(id));
                return new StubServer.Reply(200, "text/html; charset=utf-8", ("<html><body style=\"margin:0\"><img alt=\""
                        + escape(a.get("AdTitle").getAsString()) + "\" src=\"" + r.selfUrl() + "content/ads/ad.png\" width=\"100%\"/></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            });
        }
        s.route("content/ads/ad.png", r -> new StubServer.Reply(200, "image/png",
                java.nio.file.Files.readAllBytes(store.file("start/ad.png").toPath())));

        // The launch ad: the active ad shown least often so far; each answer counts one showing.
        s.route("new/EHB4LaunchCustomSplash", r -> {
            List<JsonObject> active = store.rows("start/ads", a -> a.get("IsActive").getAsBoolean());
            JsonObject reply = new JsonObject();
            JsonObject data = new JsonObject();
            if (active.isEmpty()) {
                reply.addProperty("Status", false);
                reply.addProperty("Message", "No ad");
            } else {
                JsonObject ad = active.stream().min(Comparator.comparingInt(a -> a.get("shown").getAsInt())).get();
                ad.addProperty("shown", ad.get("shown").getAsInt() + 1);
                JsonObject bean = new JsonObject();
                for (String k : new String[]{"AdID", "AdTitle", "AdType", "DisplayTime", "IsActive", "IsResponsive", "TargetLink"}) {
                    bean.add(k, ad.get(k));
                }
                bean.addProperty("ImageURL", r.selfUrl() + "content/ads/" + ad.get("AdID").getAsInt() + ".html");
                bean.addProperty("OriginalImageURL", r.selfUrl() + "content/ads/ad.png");
                data.add("AdsData", bean);
                reply.addProperty("Status", true);
                reply.addProperty("Message", "");
            }
            reply.add("Data", data);
            return reply;
        });

        // Geolocation: the record whose address prefix is the longest one the caller's address starts with.
        s.route("ip/json", r -> {
            JsonObject best = null;
            for (JsonObject row : store.rows("start/ipranges", null)) {
                String prefix = row.get("prefix").getAsString();
                if (r.remoteAddress.startsWith(prefix)
                        && (best == null || prefix.length() > best.get("prefix").getAsString().length())) {
                    best = row;
                }
            }
            JsonObject reply = new JsonObject();
            if (best == null) {
                reply.addProperty("status", "fail");
                reply.addProperty("query", r.remoteAddress);
                return reply;
            }
            reply.addProperty("status", "success");
            for (String k : new String[]{"country", "countryCode", "region", "city", "lat", "lon"}) reply.add(k, best.get(k));
            reply.addProperty("query", r.remoteAddress);
            return reply;
        });
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
