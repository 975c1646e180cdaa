package ehbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The server's records: each table is a JSON array of objects in stubs/server/data/NAME.json
 * (NAME may hold a folder, e.g. "media/videos"). Tables are read on first use and kept in memory;
 * writes change the in-memory copy, so later requests of the same run see them.
 */
public class Store {
    private final File dir;
    private final Map<String, JsonArray> tables = new ConcurrentHashMap<>();

    public Store(File dir) {
        this.dir = dir;
    }

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> {
            File f = new File(dir, n + ".json");
            if (!f.isFile()) return new JsonArray();
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Raw text of a data file (for XML or HTML that a path serves as it is stored). */
    public String text(String fileName) throws IOException {
        return new String(Files.readAllBytes(new File(dir, fileName).toPath()), StandardCharsets.UTF_8);
    }

    public File file(String fileName) {
        return new File(dir, fileName);
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (filter == null || filter.test(o)) out.add(o);
        }
        return out;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public synchronized void add(String table, JsonObject row) {
        table(table).add(row);
    }

    public synchronized boolean remove(String table, String field, String value) {
        JsonArray rows = table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    /** One more than the largest numeric value of field in the table. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) {
                try {
                    max = Math.max(max, (int) o.get(field).getAsDouble());
                } catch (NumberFormatException ignored) {
                    // not a number
                }
            }
        }
        return max + 1;
    }

    /** Rows page..page of size (pages counted from 1). */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** True when any of the fields contains text (case-insensitive); an empty text matches all. */
    public static boolean matches(JsonObject row, String text, String... fields) {
        if (text == null || text.isEmpty()) return true;
        String t = text.toLowerCase();
        for (String f : fields) {
            if (row.has(f) && !row.get(f).isJsonNull() && row.get(f).getAsString().toLowerCase().contains(t)) return true;
        }
        return false;
    }
}
