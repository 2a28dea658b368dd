// Stand-in for the app's HTTP API (test-only): unread message counts for the tab badges.
package apiserver;

import com.google.gson.JsonObject;

/**
 * Store keys: table "messages" (rows {qid: receiver, type: push type such as "1" or "210", read: true|false}).
 * user/msgr answers the signed-in viewer's unread counts by type: {"1": 2, "6": 1}.
 */
public class MessageCountArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("user/msgr", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject counts = new JsonObject();
            for (JsonObject message : store.where("messages", "qid", viewer)) {
                if (!message.has("read") || !message.get("read").getAsBoolean()) {
                    String type = message.get("type").getAsString();
                    counts.addProperty(type, (counts.has(type) ? counts.get(type).getAsInt() : 0) + 1);
                }
            }
            return counts;
        });
    }
}
