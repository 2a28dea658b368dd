// Stand-in for the app's HTTP API (test-only): boards (Block/list, Block/detail), tags (tags/list, tags/info)
// and the viewer's collected topics, boards and tags (usercollection/list|save|delete).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Store keys: table "blocks" (rows as TagBean.fillFromBlockJson reads them: id, block_name, block_icon,
 * block_desc, block_img, topics, type), table "tags" ({tag_name, tag_key, tag_icon, type}), table
 * "collections" ({qid, type, key}: a board or tag is collected under its name with type 98, a topic under its
 * topic_key with type 11). A board's
 * topics are the "topics" rows (FeedArea) whose tags hold its name or whose block rows (CreatorArea) its id.
 */
public class BlockArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("Block/list", (request, store) -> {
            JsonArray detail = new JsonArray();
            for (JsonObject block : store.all("blocks")) {
                detail.add(withLike(request, store, block, "block_name"));
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            return data;
        });
        // The board asked for by id (else by its name in "tag", else the tag of that name, shaped as a board) with
        // its topics, newest first.
        server.route("Block/detail", (request, store) -> {
            JsonObject block = store.find("blocks", "id", request.param("id", ""));
            if (block == null) {
                block = store.find("blocks", "block_name", request.param("tag", ""));
            }
            String id = block == null ? null : block.get("id").getAsString();
            JsonObject tag = store.find("tags", "tag_name", request.param("tag", ""));
            if (block == null && tag != null) {
                block = tag.deepCopy();
                block.add("block_name", tag.get("tag_name"));
                if (tag.has("tag_icon")) {
                    block.add("block_icon", tag.get("tag_icon"));
                }
            }
            if (block == null) {
                throw new Handler.Refused(1, "版区不存在");
            }
            String name = block.get("block_name").getAsString();
            JsonArray detail = new JsonArray();
            List<JsonObject> topics = store.all("topics");
            for (int i = topics.size() - 1; i >= 0; i--) {
                JsonObject topic = topics.get(i);
                String tags = "\n" + (topic.has("tags") ? topic.get("tags").getAsString() : "") + "\n";
                boolean inBlock = false;
                for (JsonElement row : topic.has("block") ? topic.getAsJsonArray("block") : new JsonArray()) {
                    inBlock |= row.getAsJsonObject().get("id").getAsString().equals(id);
                }
                if ((tags.contains("\n" + name + "\n") || inBlock)
                        && (!"1".equals(request.param("is_digest", "0")) || topic.has("is_digest") && topic.get("is_digest").getAsInt() == 1)) {
                    detail.add(topic);
                }
            }
            JsonObject topicList = new JsonObject();
            topicList.add("detail", detail);
            topicList.addProperty("next", "0");
            JsonObject data = new JsonObject();
            data.add("blockInfo", withLike(request, store, block, "block_name"));
            data.add("topicList", topicList);
            return data;
        });
        server.route("tags/list", (request, store) -> {
            JsonArray list = new JsonArray();
            for (JsonObject tag : store.all("tags")) {
                list.add(withLike(request, store, tag, "tag_name"));
            }
            return list;
        });
        server.route("tags/info", (request, store) -> {
            JsonObject tag = store.find("tags", "tag_name", request.param("tag", request.param("name", "")));
            if (tag == null) {
                throw new Handler.Refused(1, "标签不存在");
            }
            return withLike(request, store, tag, "tag_name");
        });
        // The viewer's collections of the asked type: topics (11) as the topic rows, boards and tags each as {tag:{…}}.
        server.route("usercollection/list", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String type = request.param("type", "98");
            JsonArray list = new JsonArray();
            for (JsonObject row : store.where("collections", "qid", viewer)) {
                if (!type.equals(row.get("type").getAsString())) {
                    continue;
                }
                String key = row.get("key").getAsString();
                if ("11".equals(type)) {
                    JsonObject topic = store.find("topics", "topic_key", key);
                    if (topic != null) {
                        list.add(topic);
                    }
                    continue;
                }
                JsonObject tag = store.find("tags", "tag_name", key);
                JsonObject block = store.find("blocks", "block_name", key);
                JsonObject item = tag != null ? tag.deepCopy() : new JsonObject();
                item.addProperty("tag_name", key);
                if (tag == null && block != null) {
                    item.add("tag_icon", block.get("block_icon"));
                    item.addProperty("type", 1);
                }
                item.addProperty("is_like", 1);
                JsonObject entry = new JsonObject();
                entry.add("tag", item);
                list.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("usercollection/save", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            synchronized (store) {
                if (collection(store, viewer, request) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("qid", viewer);
                    row.addProperty("type", request.param("type", ""));
                    row.addProperty("key", request.param("key", ""));
                    store.add("collections", row);
                }
            }
            return new JsonObject();
        });
        server.route("usercollection/delete", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject row = collection(store, viewer, request);
            if (row != null) {
                store.remove("collections", "id", row.get("id").getAsString());
            }
            return new JsonObject();
        });
    }

    private static JsonObject collection(Store store, String viewer, ApiRequest request) {
        for (JsonObject row : store.where("collections", "qid", viewer)) {
            if (row.get("type").getAsString().equals(request.param("type", ""))
                    && row.get("key").getAsString().equals(request.param("key", ""))) {
                return row;
            }
        }
        return null;
    }

    /** A copy of the row with is_like 1 when the viewer collected it under its name. */
    private static JsonObject withLike(ApiRequest request, Store store, JsonObject row, String nameField) {
        String viewer = FeedArea.viewer(request, store);
        boolean liked = false;
        if (viewer != null) {
            for (JsonObject c : store.where("collections", "qid", viewer)) {
                liked |= c.get("key").getAsString().equals(row.get(nameField).getAsString());
            }
        }
        JsonObject copy = row.deepCopy();
        copy.addProperty("is_like", liked ? 1 : 0);
        return copy;
    }
}
