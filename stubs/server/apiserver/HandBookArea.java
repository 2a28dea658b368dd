// Stand-in for the app's HTTP API (test-only): the game handbook lists (Herodetail/game, Herodetail/search,
// Game/searchweapon, Game/searchwiki) and an entry's page (herodetail/detail).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Store keys: table "games" ({id, name, wikikey, tags: {group: [option, …]}, block_info: a board row}) and
 * table "handbook" (entries as HandBookBean reads them: gid, title, pic, wikikey, url, type, plus tags:
 * {group: [option, …]}). The "tags" filter ({group: [option, …]}) keeps entries holding one of the chosen
 * options of every group. Weapon entries also hold "tab" (the weapon tab) and "attrs" ({attribute: number}, the
 * "order" "<attribute>,1|-1" sorts by it, ascending or descending); word entries hold "attr", matched by "tags".
 */
public class HandBookArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("Herodetail/game", (request, store) -> {
            JsonObject game = store.find("games", "id", request.param("id", ""));
            if (game == null) {
                throw new Handler.Refused(1, "图鉴不存在");
            }
            JsonObject detail = game.deepCopy();
            detail.addProperty("tags", game.has("tags") ? game.get("tags").toString() : "{}");
            detail.remove("block_info");
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            if (game.has("block_info")) {
                data.add("block_info", game.get("block_info"));
            }
            return data;
        });
        server.route("Herodetail/search", (request, store) -> {
            JsonObject filter = Store.GSON.fromJson(request.param("tags", "{}"), JsonObject.class);
            JsonArray list = new JsonArray();
            for (JsonObject entry : store.where("handbook", "gid", request.param("gameid", ""))) {
                if (matches(entry, filter)) {
                    list.add(entry);
                }
            }
            return list;
        });
        // The entry named by only_id "<wikikey>|<title>"; the wikikey is the entry's own or its game's.
        server.route("herodetail/detail", (request, store) -> {
            String[] key = request.param("only_id", "|").split("\\|", 2);
            for (JsonObject entry : store.where("handbook", "title", key.length > 1 ? key[1] : "")) {
                JsonObject game = store.find("games", "id", entry.has("gid") ? entry.get("gid").getAsString() : "");
                JsonObject owner = entry.has("wikikey") ? entry : game;
                if (owner != null && owner.has("wikikey") && owner.get("wikikey").getAsString().equals(key[0])) {
                    return entry;
                }
            }
            throw new Handler.Refused(1, "图鉴不存在");
        });
        server.route("Game/searchweapon", (request, store) -> {
            JsonObject filter = Store.GSON.fromJson(request.param("tags", "{}"), JsonObject.class);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject entry : store.where("handbook", "gid", request.param("gameid", ""))) {
                if (request.param("type", "").equals(entry.has("tab") ? entry.get("tab").getAsString() : "") && matches(entry, filter)) {
                    rows.add(entry);
                }
            }
            String[] order = request.param("order", ",").split(",");
            if (order.length == 2 && !order[0].isEmpty()) {
                Comparator<JsonObject> byAttr = Comparator.comparingDouble(entry -> entry.has("attrs")
                        && entry.getAsJsonObject("attrs").has(order[0]) ? entry.getAsJsonObject("attrs").get(order[0]).getAsDouble() : 0);
                rows.sort("1".equals(order[1]) ? byAttr : byAttr.reversed());
            }
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return list;
        });
        server.route("Game/searchwiki", (request, store) -> {
            String attr = request.param("tags", null);
            JsonArray list = new JsonArray();
            for (JsonObject entry : store.where("handbook", "gid", request.param("gameid", ""))) {
                if (attr == null || entry.has("attr") && attr.equals(entry.get("attr").getAsString())) {
                    list.add(entry);
                }
            }
            return list;
        });
    }

    private static boolean matches(JsonObject entry, JsonObject filter) {
        JsonObject tags = entry.has("tags") ? entry.getAsJsonObject("tags") : new JsonObject();
        for (Map.Entry<String, JsonElement> group : filter.entrySet()) {
            JsonArray has = tags.has(group.getKey()) ? tags.getAsJsonArray(group.getKey()) : new JsonArray();
            boolean any = false;
            for (JsonElement option : group.getValue().getAsJsonArray()) {
                any |= has.contains(option);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }
}
