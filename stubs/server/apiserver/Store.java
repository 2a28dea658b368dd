// Stand-in for the app's HTTP API (test-only): the in-memory data the replacement server answers from.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables of JSON rows plus single values, seeded by whoever starts the server.
 * A row added without "id" gets the next number of its table.
 */
public class Store {
    static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(nextId++));
        }
        rows(table).add(row);
        return row;
    }

    /** Parses a JSON object literal and adds it. */
    public JsonObject add(String table, String json) {
        return add(table, GSON.fromJson(json, JsonObject.class));
    }

    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(rows(table));
    }

    /** Rows whose field equals value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized int remove(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        rows(table).removeAll(rows);
        return rows.size();
    }

    public synchronized void put(String key, JsonElement value) {
        values.put(key, value);
    }

    public void put(String key, String json) {
        put(key, GSON.fromJson(json, JsonElement.class));
    }

    public synchronized JsonElement get(String key) {
        return values.get(key);
    }

    public synchronized String saveFile(byte[] content) {
        String id = String.valueOf(nextId++);
        files.put(id, content);
        return id;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }
}
