// Stand-in for the app's HTTP API (test-only): search (Search/hot, Search/suggest, Search/query) and the
// image search's hot words and tag suggestions (images/prev, images/suggest), answered by matching the keyword
// against the store.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Store keys: values "search_hot" and "image_hot" (arrays of words); tables "topics" (title, summary, tags), "users"
 * (nick_name), "wiki" ({title, wiki_name, wiki_type, link}) and "image_tags" ({name, cate}). A row matches
 * when one of its text fields contains the keyword (case ignored); "tag" keeps topics of that tag only.
 */
public class SearchArea implements Area {
    static final int SUGGEST_SIZE = 10;

    @Override
    public void register(ApiServer server) {
        server.route("Search/hot", (request, store) -> hotWords(store, "search_hot"));
        server.route("images/prev", (request, store) -> hotWords(store, "image_hot"));
        server.route("Search/suggest", (request, store) -> {
            String keyword = request.param("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonObject row : matches(store, "topics", keyword, request.param("tag", null), "title")) {
                addSuggestion(list, row.get("title").getAsString());
            }
            for (JsonObject row : matches(store, "users", keyword, null, "nick_name")) {
                addSuggestion(list, row.get("nick_name").getAsString());
            }
            for (JsonObject row : matches(store, "wiki", keyword, null, "title")) {
                addSuggestion(list, row.get("title").getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("keyword", keyword);
            data.add("list", list);
            return data;
        });
        // type 0: every section, 1: topics only, 2: wiki entries, 3: users.
        server.route("Search/query", (request, store) -> {
            String keyword = request.param("keyword", "");
            String type = request.param("type", "0");
            String tag = request.param("tag", null);
            JsonObject data = new JsonObject();
            if (type.equals("0") || type.equals("1")) {
                data.add("topic", section(matches(store, "topics", keyword, tag, "title", "summary")));
            }
            if (type.equals("0") || type.equals("2")) {
                data.add("wiki", section(matches(store, "wiki", keyword, null, "title", "wiki_name")));
            }
            if (type.equals("0") || type.equals("3")) {
                data.add("user", section(matches(store, "users", keyword, null, "nick_name")));
            }
            return data;
        });
        server.route("images/suggest", (request, store) -> {
            String keyword = request.param("keyw", "");
            JsonArray list = new JsonArray();
            for (JsonObject row : matches(store, "image_tags", keyword, null, "name")) {
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("keyword", keyword);
            data.add("data", list);
            return data;
        });
    }

    private static JsonObject hotWords(Store store, String key) {
        JsonElement hot = store.get(key);
        JsonObject data = new JsonObject();
        data.add("list", hot != null ? hot : new JsonArray());
        return data;
    }

    private static void addSuggestion(JsonArray list, String text) {
        if (list.size() < SUGGEST_SIZE) {
            list.add(text);
        }
    }

    private static JsonObject section(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject section = new JsonObject();
        section.add("list", list);
        section.addProperty("total", rows.size());
        section.addProperty("more", 0);
        return section;
    }

    private static List<JsonObject> matches(Store store, String table, String keyword, String tag, String... fields) {
        List<JsonObject> result = new ArrayList<>();
        String word = keyword.trim().toLowerCase();
        if (word.isEmpty()) {
            return result;
        }
        for (JsonObject row : store.all(table)) {
            if (tag != null && !("\n" + (row.has("tags") ? row.get("tags").getAsString() : "") + "\n").contains("\n" + tag + "\n")) {
                continue;
            }
            for (String field : fields) {
                if (row.has(field) && row.get(field).getAsString().toLowerCase().contains(word)) {
                    result.add(row);
                    break;
                }
            }
        }
        return result;
    }
}
