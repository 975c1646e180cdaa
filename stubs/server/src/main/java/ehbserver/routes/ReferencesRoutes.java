package ehbserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import ehbserver.Replies;
import ehbserver.Store;
import ehbserver.StubServer;

/**
 * The references, news and info paths (all through getClientEHB, so under "api/"): journal types
 * and the journals of a type, societies, the paged news list and one news item's page, the feeds of
 * getXMLs.php by option (press, EyeWiki, RSS) and the authors' text.
 */
public final class ReferencesRoutes {
    private ReferencesRoutes() {
    }

    private static final String JOURNAL_TYPES = "references/journal_types";
    private static final String JOURNALS = "references/journals";
    private static final String SOCIETIES = "references/societies";
    private static final String NEWS = "references/news";
    private static final String XML_ITEMS = "references/xml_items";
    private static final String AUTHORS = "references/authors";
    /** Rows of a news page when the app asks for page size 0. */
    static final int NEWS_PAGE_SIZE = 10;

    public static void register(StubServer s) {
        Store store = s.store();

        // as_Type asks for the journal types; ai_JournalTypeId for the journals of that type.
        s.route("api/getJournal.php", r -> {
            String typeId = r.param("ai_JournalTypeId");
            List<JsonObject> rows;
            if (typeId != null) {
                rows = store.rows(JOURNALS, j -> j.get("JournalTypeId").getAsString().equals(typeId));
            } else if (r.param("as_Type") != null) {
                rows = store.rows(JOURNAL_TYPES, null);
            } else {
                return Replies.error("as_Type or ai_JournalTypeId is required");
            }
            JsonArray list = new JsonArray();
            for (JsonObject j : rows) {
                JsonObject o = new JsonObject();
                o.add("Id", j.get("Id"));
                o.add("Title", j.get("Title"));
                o.addProperty("URL", j.has("URL") ? j.get("URL").getAsString() : "");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("JournalData", list);
            return Replies.common(data);
        });

        s.route("api/getEHBSocietyURLs.php", r -> {
            JsonObject data = new JsonObject();
            data.add("SocietyURLData", StubServer.GSON.toJsonTree(store.rows(SOCIETIES, null)));
            return Replies.common(data);
        });

        // News whose title or text holds as_SearchString, newest (highest NewsID) first; ai_PageStart counts pages from 0.
        s.route("api/getNewsList.php", r -> {
            String search = r.param("as_SearchString", "");
            int size = r.intParam("ai_PageSize", 0);
            if (size <= 0) size = NEWS_PAGE_SIZE;
            int pageStart = r.intParam("ai_PageStart", 0);
            List<JsonObject> rows = store.rows(NEWS, n -> Store.matches(n, search, "NewsTitle", "NewsDesc"));
            rows.sort((a, b) -> Integer.compare(b.get("NewsID").getAsInt(), a.get("NewsID").getAsInt()));
            List<JsonObject> page = Store.page(rows, pageStart + 1, size);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("IsResultEnded", (long) (pageStart + 1) * size >= rows.size());
            pagination.addProperty("TotalRecords", rows.size());
            JsonObject data = new JsonObject();
            data.add("NewsData", StubServer.GSON.toJsonTree(page));
            data.add("PaginationData", pagination);
            return Replies.common(data);
        });

        s.route("api/getNewsURL.php", r -> {
            JsonObject news = store.find(NEWS, "NewsID", r.param("ai_NewsID", ""));
            if (news == null) return Replies.error("News not found");
            JsonObject url = new JsonObject();
            url.add("NewsURL", news.get("NewsURL"));
            JsonObject data = new JsonObject();
            data.add("NewsURLData", url);
            return Replies.common(data);
        });

        // The items of one feed: "pr" press, "ew" EyeWiki, "rss" RSS.
        s.route("api/getXMLs.php", r -> {
            String option = r.param("as_Option", "");
            JsonArray list = new JsonArray();
            for (JsonObject x : store.rows(XML_ITEMS, x -> x.get("Option").getAsString().equals(option))) {
                JsonObject o = new JsonObject();
                o.add("Title", x.get("Title"));
                o.add("URL", x.get("URL"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("XMLData", list);
            return Replies.common(data);
        });

        // The authors' page, written from the author records.
        s.route("api/getAuthor.php", r -> {
            StringBuilder html = new StringBuilder();
            for (JsonObject a : store.rows(AUTHORS, null)) {
                html.append("<b>").append(a.get("Name").getAsString()).append("</b><br>")
                        .append(a.get("Role").getAsString()).append("<br><br>");
            }
            JsonObject text = new JsonObject();
            text.addProperty("Author_Text", html.toString());
            JsonObject data = new JsonObject();
            data.add("Text", text);
            return Replies.common(data);
        });
    }
}
