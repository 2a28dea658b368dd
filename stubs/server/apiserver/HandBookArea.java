// Stand-in for the app's HTTP API (test-only): the game handbook list (Herodetail/game, Herodetail/search).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Store keys: table "games" ({id, name, wikikey, tags: {group: [option, …]}, block_info: a board row}) and
 * table "handbook" (entries as HandBookBean reads them: gid, title, pic, wikikey, url, type, plus tags:
 * {group: [option, …]}). The "tags" filter ({group: [option, …]}) keeps entries holding one of the chosen
 * options of every group.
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
