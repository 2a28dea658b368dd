// Stand-in for the app's HTTP API (test-only): the user centre: private messages (userboard/list, userboard/detail,
// userboard/send) and the profile update (user/update).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Store keys: table "chats" (rows {ub_sender_qid, ub_receiver_qid, ub_message, ub_date, read}; "id" is
 * the message id), users from table "users". A conversation is the messages between the viewer and one
 * other user; its unread count is the other user's messages the viewer has not read. user/update sets the
 * given profile fields of the viewer's "users" row.
 */
public class UserCenterArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("userboard/list", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            Map<String, JsonObject> conversations = new LinkedHashMap<>();
            for (JsonObject chat : store.all("chats")) {
                String other = otherOf(chat, viewer);
                if (other == null) {
                    continue;
                }
                JsonObject conversation = conversations.get(other);
                if (conversation == null) {
                    conversation = new JsonObject();
                    conversation.addProperty("id", other);
                    conversation.addProperty("ub_msg_count", 0);
                    conversation.add("user", user(store, other));
                    conversations.put(other, conversation);
                }
                conversation.add("msg", wire(chat));
                if (other.equals(chat.get("ub_sender_qid").getAsString()) && !chat.get("read").getAsBoolean()) {
                    conversation.addProperty("ub_msg_count", conversation.get("ub_msg_count").getAsInt() + 1);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject conversation : conversations.values()) {
                list.add(conversation);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("user/update", UserCenterArea::update);
        server.route("userboard/detail", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String other = request.param("object_qid", "");
            int before = request.intParam("ub_id", Integer.MAX_VALUE);
            JsonArray list = new JsonArray();
            List<JsonObject> chats = store.all("chats");
            for (int i = chats.size() - 1; i >= 0 && list.size() < 20; i--) {
                JsonObject chat = chats.get(i);
                if (other.equals(otherOf(chat, viewer)) && chat.get("id").getAsInt() < before) {
                    if (viewer.equals(chat.get("ub_receiver_qid").getAsString())) {
                        chat.addProperty("read", true);
                    }
                    list.add(wire(chat));
                }
            }
            JsonObject data = new JsonObject();
            data.add("object_user", user(store, other));
            data.add("current_user", user(store, viewer));
            data.add("list", list);
            return data;
        });
        server.route("userboard/send", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String other = request.param("object_qid", "");
            String message = request.param("message", "");
            if (other.isEmpty() || message.isEmpty()) {
                throw new Handler.Refused(1, "empty message");
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("ub_sender_qid", viewer);
            chat.addProperty("ub_receiver_qid", other);
            chat.addProperty("ub_message", message);
            chat.addProperty("ub_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            chat.addProperty("read", false);
            return wire(store.add("chats", chat));
        });
    }

    private static final String[] PROFILE_FIELDS = {"nick_name", "signature", "sex", "face_url", "back_img", "push_power"};

    private static Object update(ApiRequest request, Store store) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        JsonObject user = store.find("users", "qid", viewer);
        if (user == null) {
            user = store.add("users", user(store, viewer));
        }
        for (String field : PROFILE_FIELDS) {
            String value = request.params.get(field);
            if (value != null) {
                user.addProperty(field, value);
            }
        }
        return "";
    }

    private static String otherOf(JsonObject chat, String viewer) {
        if (viewer.equals(chat.get("ub_sender_qid").getAsString())) {
            return chat.get("ub_receiver_qid").getAsString();
        }
        return viewer.equals(chat.get("ub_receiver_qid").getAsString()) ? chat.get("ub_sender_qid").getAsString() : null;
    }

    private static JsonObject wire(JsonObject chat) {
        JsonObject msg = chat.deepCopy();
        msg.addProperty("ub_id", chat.get("id").getAsString());
        msg.addProperty("ub_session_id", chat.get("ub_sender_qid").getAsString() + "," + chat.get("ub_receiver_qid").getAsString());
        msg.addProperty("ub_status", "1");
        return msg;
    }

    private static JsonObject user(Store store, String qid) {
        JsonObject user = store.find("users", "qid", qid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("qid", qid);
        }
        return user;
    }
}
