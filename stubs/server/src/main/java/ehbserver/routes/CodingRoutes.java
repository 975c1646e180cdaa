package ehbserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import ehbserver.Replies;
import ehbserver.Request;
import ehbserver.StubServer;
import ehbserver.Store;

/**
 * The meds and EHB Manual paths (all through getClientEHB, so under "api/"): the drug list with its
 * search, class and Rx/OTC filters, the drug classes, one drug's page; the manual's disease list with
 * search and category, its categories, and one section of a disease.
 * Lists are paged by ai_PageSize rows, ai_PageStart counting pages from 0.
 */
public final class CodingRoutes {
    private CodingRoutes() {
    }

    private static final String DRUGS = "coding/drugs";
    private static final String CLASSES = "coding/drug_classes";
    private static final String DISEASES = "coding/manual_diseases";
    private static final String CATEGORIES = "coding/manual_categories";
    /** The section keys ManualDetialActivity sends as as_Detail. */
    private static final List<String> SECTIONS = List.of("d", "e", "p", "c", "dx", "ex", "w", "t", "f", "rs", "r", "l");

    public static void register(StubServer s) {
        Store store = s.store();

        // Drugs whose name holds the search text, of the given class id and Rx (1) / OTC (2) type ("" = any), by name.
        s.route("api/getAllDrugs.php", r -> {
            String search = r.param("as_SearchString", "");
            String dgClass = r.param("as_dgClass", "");
            String dgType = r.param("as_dgType", "");
            List<JsonObject> rows = store.rows(DRUGS, d -> Store.matches(d, search, "Name")
                    && (dgClass.isEmpty() || d.get("ClassId").getAsString().equals(dgClass))
                    && (dgType.isEmpty() || d.get("TypeId").getAsString().equals(dgType)));
            rows.sort(Comparator.comparing(d -> d.get("Name").getAsString().toLowerCase()));
            JsonArray page = new JsonArray();
            for (JsonObject d : page(rows, r)) {
                JsonObject o = new JsonObject();
                o.add("id", d.get("id"));
                o.add("Name", d.get("Name"));
                page.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("PaginationData", pagination(rows.size(), r));
            data.add("DruginfoData", page);
            return Replies.common(data);
        });

        s.route("api/getAllMedsCategory.php", r -> {
            JsonObject data = new JsonObject();
            data.add("CategoryList", StubServer.GSON.toJsonTree(store.rows(CLASSES, null)));
            return Replies.common(data);
        });

        // One drug's page, written from its record.
        s.route("api/getMed.php", r -> {
            JsonObject d = store.find(DRUGS, "id", String.valueOf(r.intParam("ai_MedsID", -1)));
            if (d == null) return Replies.error("Medication not found");
            JsonObject cls = store.find(CLASSES, "id", d.get("ClassId").getAsString());
            String html = "<html><body style=\"font-family:sans-serif;padding:8px\">"
                    + "<h2>" + escape(d.get("Name").getAsString()) + "</h2>"
                    + "<p><b>Class:</b> " + (cls == null ? "" : escape(cls.get("Name").getAsString()))
                    + " (" + (d.get("TypeId").getAsInt() == 2 ? "OTC" : "Rx") + ")</p>"
                    + "<p><b>Dosing:</b> " + escape(d.get("Dosing").getAsString()) + "</p>"
                    + "<p><b>Mechanism:</b> " + escape(d.get("Mechanism").getAsString()) + "</p>"
                    + "<p><b>Side effects:</b> " + escape(d.get("SideEffects").getAsString()) + "</p>"
                    + "</body></html>";
            JsonObject meds = new JsonObject();
            meds.addProperty("HtmlBody", html);
            JsonObject data = new JsonObject();
            data.add("MedsData", meds);
            return Replies.common(data);
        });

        // Diseases whose name holds the search text, in the given category (0 = all), by name.
        s.route("api/getAllExtDiseasees.php", r -> {
            String search = r.param("as_SearchString", "");
            int category = r.intParam("ai_CategoryID", 0);
            List<JsonObject> rows = store.rows(DISEASES, d -> Store.matches(d, search, "ExtDisease_Name")
                    && (category == 0 || d.get("ExtDisease_Category_Id").getAsInt() == category));
            rows.sort(Comparator.comparing(d -> d.get("ExtDisease_Name").getAsString().toLowerCase()));
            JsonArray page = new JsonArray();
            for (JsonObject d : page(rows, r)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"ExtDisease_Id", "ExtDisease_Name", "ExtDisease_Category_Id", "Editor_Name", "Editor_Email"}) {
                    o.add(k, d.get(k));
                }
                JsonObject cat = store.find(CATEGORIES, "ExtDisease_Category_Id", d.get("ExtDisease_Category_Id").getAsString());
                o.addProperty("ExtDisease_Category_Name", cat == null ? "" : cat.get("ExtDisease_Category_Name").getAsString());
                page.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("DiseaseData", page);
            data.add("PaginationData", pagination(rows.size(), r));
            return Replies.common(data);
        });

        s.route("api/getExtDiseaseCategory.php", r -> {
            List<JsonObject> rows = store.rows(CATEGORIES, null);
            rows.sort(Comparator.comparing(c -> c.get("ExtDisease_Category_Name").getAsString()));
            JsonObject data = new JsonObject();
            data.add("CategoryList", StubServer.GSON.toJsonTree(rows));
            return Replies.common(data);
        });

        // One section (as_Detail) of a disease, with the disease's picture when it has one.
        s.route("api/getExtDiseaseDetail.php", r -> {
            JsonObject d = store.find(DISEASES, "ExtDisease_Id", String.valueOf(r.intParam("ai_DiseaseId", -1)));
            String section = r.param("as_Detail", "");
            if (d == null) return Replies.error("Disease not found");
            if (!SECTIONS.contains(section)) return Replies.error("Unknown section");
            String text = d.getAsJsonObject("sections").get(section).getAsString();
            if (section.equals("l") && !text.isEmpty()) text = "<a href=\"" + text + "\">" + text + "</a>";
            JsonObject detail = new JsonObject();
            detail.addProperty("Detail", text);
            JsonObject image = new JsonObject();
            String file = d.get("ImageFile").getAsString();
            image.addProperty("ED_Image_ThumbURL", file.isEmpty() ? "" : r.selfUrl() + "coding/manual/" + file);
            JsonObject data = new JsonObject();
            data.add("Detail", detail);
            data.add("ImageDetails", image);
            return Replies.common(data);
        });
        for (JsonObject d : store.rows(DISEASES, d -> !d.get("ImageFile").getAsString().isEmpty())) {
            String file = d.get("ImageFile").getAsString();
            s.route("coding/manual/" + file, r -> new StubServer.Reply(200, "image/png",
                    Files.readAllBytes(store.file("coding/" + file).toPath())));
        }
    }

    /** A page size of 0 or less (the search's request) asks for every row. */
    private static List<JsonObject> page(List<JsonObject> rows, Request r) {
        int size = r.intParam("ai_PageSize", 15);
        if (size <= 0) return rows;
        return Store.page(rows, r.intParam("ai_PageStart", 0) + 1, size);
    }

    private static JsonObject pagination(int total, Request r) {
        int size = r.intParam("ai_PageSize", 15);
        int end = size <= 0 ? total : (r.intParam("ai_PageStart", 0) + 1) * size;
        JsonObject p = new JsonObject();
        p.addProperty("TotalRecords", total);
        p.addProperty("IsResultEnded", end >= total);
        return p;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
