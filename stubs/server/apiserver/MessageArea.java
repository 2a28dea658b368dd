// Stand-in for the app's HTTP API (test-only): the received message lists (user/msgd), deleting one
// message (user/msgdelete) and deleting a private conversation (userboard/dellist).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Store keys: table "messages" (rows {qid: receiver, type, read, content, title, act_title, icon,
 * goto_url, source_qid, time}, as MessageCountArea counts them), table "chats" (see UserCenterArea).
 * user/msgd lists the viewer's messages of the given types ("1,3"), newest first, 20 a page, and marks
 * them read.
 */
public class MessageArea implements Area {
    private static final int PAGE_SIZE = 20;

    @Override
    public void register(ApiServer server) {
        server.route("user/msgd", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            List<String> types = Arrays.asList(request.param("type", "").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject message : store.where("messages", "qid", viewer)) {
                if (types.contains(message.get("type").getAsString())) {
                    rows.add(0, message);
                }
            }
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray detail = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("read", true);
                JsonObject message = row.deepCopy();
                message.addProperty("msg_type", row.get("type").getAsString());
                JsonObject item = new JsonObject();
                item.add("message", message);
                detail.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            data.addProperty("next", rows.size() > page * PAGE_SIZE ? "1" : "0");
            return data;
        });
        server.route("user/msgdelete", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject message = store.find("messages", "id", request.param("id", ""));
            if (message == null || !viewer.equals(message.get("qid").getAsString())) {
                throw new Handler.Refused(1, "no such message");
            }
            store.remove("messages", "id", message.get("id").getAsString());
            return "";
        });
        server.route("userboard/dellist", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String other = request.param("object_qid", "");
            for (JsonObject chat : store.all("chats")) {
                String sender = chat.get("ub_sender_qid").getAsString();
                String receiver = chat.get("ub_receiver_qid").getAsString();
                if (sender.equals(viewer) && receiver.equals(other) || sender.equals(other) && receiver.equals(viewer)) {
                    store.remove("chats", "id", chat.get("id").getAsString());
                }
            }
            return "";
        });
    }
}
