// Stand-in for the app's HTTP API (test-only): publishing a topic and editing one's own topic.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Writes table "topics" (FeedArea's rows), so the feed and topic/detail serve what was published. The form is
 * the creator's: topic_key (update only), title, content ({describe, images, told}, kept as the summary, which
 * the topic parser reads as JSON), type, tags, block (ids, kept as the rows of table "blocks"), for a web post
 * url (its link) and, for a vote, option_detail (its options become vote.list with keys 1..n, beside option_cnt and
 * expire from time_range).
 */
public class CreatorArea implements Area {

    @Override
    public void register(ApiServer server) {
        server.route("topic/publish", (request, store) -> {
            String qid = FeedArea.loggedIn(request, store);
            JsonObject topic = new JsonObject();
            topic.addProperty("qid", qid);
            JsonObject user = store.find("users", "qid", qid);
            topic.add("user", user == null ? new JsonObject() : user.deepCopy());
            for (String field : new String[]{"likes", "comments", "hot", "ouqi"}) {
                topic.addProperty(field, 0);
            }
            topic.addProperty("ctime", System.currentTimeMillis() / 1000);
            fill(topic, request, store);
            store.add("topics", topic);
            topic.addProperty("topic_key", "p" + topic.get("id").getAsString());
            return answer(topic);
        });
        // Only the author edits a topic.
        server.route("topic/update", (request, store) -> {
            String qid = FeedArea.loggedIn(request, store);
            JsonObject topic = store.find("topics", "topic_key", request.param("topic_key", ""));
            if (topic == null || !qid.equals(topic.get("qid").getAsString())) {
                throw new Handler.Refused(1, "无权修改");
            }
            fill(topic, request, store);
            return answer(topic);
        });
    }

    private static void fill(JsonObject topic, ApiRequest request, Store store) {
        topic.addProperty("title", request.param("title", ""));
        topic.addProperty("summary", request.param("content", "{}"));
        topic.addProperty("topic_type", request.intParam("type", 1));
        topic.addProperty("tags", request.param("tags", ""));
        JsonArray blocks = new JsonArray();
        for (String id : request.param("block", "").split("\n")) {
            JsonObject block = store.find("blocks", "id", id);
            if (block == null && !id.isEmpty()) {
                block = new JsonObject();
                block.addProperty("id", id);
            }
            if (block != null) {
                blocks.add(block.deepCopy());
            }
        }
        topic.add("block", blocks);
        topic.addProperty("mtime", System.currentTimeMillis() / 1000);
        if (request.param("url", null) != null) {
            topic.addProperty("url", request.param("url", ""));
        }
        if (request.param("option_detail", null) != null) {
            JsonArray list = new JsonArray();
            for (JsonElement option : new JsonParser().parse(request.param("option_detail", "")).getAsJsonArray()) {
                JsonObject row = option.getAsJsonObject().deepCopy();
                row.addProperty("key", String.valueOf(list.size() + 1));
                row.addProperty("count", 0);
                list.add(row);
            }
            JsonObject vote = new JsonObject();
            vote.add("list", list);
            vote.addProperty("option_cnt", request.intParam("option_cnt", 0));
            vote.addProperty("expire", request.intParam("time_range", 0));
            topic.add("vote", vote);
        }
    }

    private static JsonObject answer(JsonObject topic) {
        JsonObject data = new JsonObject();
        data.add("topic_key", topic.get("topic_key"));
        return data;
    }
}
