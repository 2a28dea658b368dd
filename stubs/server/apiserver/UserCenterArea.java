// Stand-in for the app's HTTP API (test-only): the user centre: private messages (userboard/list, userboard/detail,
// userboard/send), the profile update (user/update), user pages (user/info, user/topic, user/likes, user/mycomment,
// fans/list), the topic reward and its history (Goods/rewardTopic, Goods/magichistory), the admin accounts (user/ope)
// and feedback (care/upload).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Store keys: table "chats" (rows {ub_sender_qid, ub_receiver_qid, ub_message, ub_date, read}; "id" is
 * the message id), users from table "users". A conversation is the messages between the viewer and one
 * other user; its unread count is the other user's messages the viewer has not read. user/update sets the
 * given profile fields of the viewer's "users" row. Follows are FeedArea's "follows" rows, magic the users'
 * "magic" and "magic_voucher"; table "admin_groups" ({key, name, password}) holds the admin groups, whose
 * accounts are the users with "group" = key. Rewards go to table "topic_magic" ({topic_key, qid, used, ctime
 * ("yyyy-MM-dd HH:mm:ss")}), feedback to table "feedback" ({qid, text, contact}).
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
        server.route("user/info", (request, store) -> {
            String qid = request.param("qid", null);
            return profile(store, qid != null ? qid : FeedArea.loggedIn(request, store), FeedArea.viewer(request, store));
        });
        // A user's topics (of the viewer without "qid"), newest first, as data.detail with the total as data.sum.
        server.route("user/topic", (request, store) -> {
            String qid = request.param("qid", null);
            qid = qid != null ? qid : FeedArea.loggedIn(request, store);
            List<JsonObject> topics = store.where("topics", "qid", qid);
            topics.removeIf(t -> t.has("deleted") && t.get("deleted").getAsInt() == 1);
            Collections.reverse(topics);
            // This list shows the time as a date time; the topic keeps seconds (the feed reads them).
            topics.replaceAll(t -> {
                JsonObject item = t.deepCopy();
                item.addProperty("ctime", TopicArea.dateTime(t.has("ctime") ? t.get("ctime").getAsString() : ""));
                return item;
            });
            JsonObject data = page(request, topics);
            data.addProperty("sum", topics.size());
            return data;
        });
        // The topics the viewer liked (TopicArea/FeedArea "topic_likes"), newest like first.
        server.route("user/likes", (request, store) -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject like : store.where("topic_likes", "qid", FeedArea.loggedIn(request, store))) {
                JsonObject topic = store.find("topics", "topic_key", like.get("topic_key").getAsString());
                if (topic != null) {
                    topics.add(0, topic);
                }
            }
            JsonObject data = page(request, topics);
            data.addProperty("sum", topics.size());
            return data;
        });
        // A user's comments (TopicArea "comments"), newest first, each with its topic's title.
        server.route("user/mycomment", (request, store) -> {
            String qid = request.param("qid", null);
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : store.where("comments", "qid", qid != null ? qid : FeedArea.loggedIn(request, store))) {
                JsonObject topic = store.find("topics", "topic_key", comment.get("key").getAsString());
                JsonObject item = new JsonObject();
                item.add("comment_id", comment.get("id"));
                item.add("only_id", comment.get("key"));
                item.add("content", comment.get("content"));
                item.add("time", comment.get("ctime"));
                item.add("title", topic == null ? null : topic.get("title"));
                comments.add(0, item);
            }
            JsonObject data = page(request, comments);
            data.addProperty("sum", comments.size());
            return data;
        });
        // opt "fans": the users who follow qid; "care": the users qid follows; each with the viewer's relation.
        server.route("fans/list", (request, store) -> {
            String qid = request.param("qid", "");
            boolean fans = "fans".equals(request.param("opt", "care"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject row : store.where("follows", fans ? "follow_qid" : "qid", qid)) {
                users.add(profile(store, row.get(fans ? "qid" : "follow_qid").getAsString(), FeedArea.viewer(request, store)));
            }
            JsonObject data = page(request, users);
            data.add("list", data.remove("detail"));
            return data;
        });
        // Spends vouchers first, then magic; the reward is listed by Goods/topicmagic (FeedArea).
        server.route("Goods/rewardTopic", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            int size = request.intParam("size", 0);
            if (size <= 0 || store.find("topics", "topic_key", request.param("topic_key", "")) == null) {
                throw new Handler.Refused(6006, "补魔数不对");
            }
            synchronized (store) {
                JsonObject user = store.find("users", "qid", viewer);
                int voucher = intOf(user, "magic_voucher");
                int magic = intOf(user, "magic");
                if (size > voucher + magic) {
                    throw new Handler.Refused(6007, "您的总魔力不够补魔哦");
                }
                user.addProperty("magic_voucher", Math.max(0, voucher - size));
                user.addProperty("magic", magic - Math.max(0, size - voucher));
            }
            JsonObject record = new JsonObject();
            record.addProperty("topic_key", request.param("topic_key", ""));
            record.addProperty("qid", viewer);
            record.addProperty("used", size);
            record.addProperty("ctime", TopicArea.dateTime(String.valueOf(System.currentTimeMillis() / 1000)));
            store.add("topic_magic", record);
            return "";
        });
        // The viewer's rewards, newest first: how much magic went to which topic.
        server.route("Goods/magichistory", (request, store) -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : store.where("topic_magic", "qid", FeedArea.loggedIn(request, store))) {
                JsonObject topic = store.find("topics", "topic_key", record.get("topic_key").getAsString());
                JsonObject item = record.deepCopy();
                // MagicItemView shows the time from seconds.
                item.addProperty("ctime", TopicArea.seconds(record.get("ctime").getAsString()));
                item.add("topic", topic);
                item.add("des", topic == null ? null : topic.get("title"));
                records.add(0, item);
            }
            JsonObject data = page(request, records);
            data.add("list", data.remove("detail"));
            return data;
        });
        // Without "group": the admin groups (key, name). With it: the group's accounts, if passwd is the group's.
        server.route("user/ope", (request, store) -> {
            String key = request.param("group", null);
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            if (key == null) {
                for (JsonObject group : store.all("admin_groups")) {
                    JsonObject item = new JsonObject();
                    item.add("key", group.get("key"));
                    item.add("name", group.get("name"));
                    list.add(item);
                }
                data.add("groups", list);
                return data;
            }
            JsonObject group = store.find("admin_groups", "key", key);
            if (group == null || !group.get("password").getAsString().equals(request.param("passwd", ""))) {
                throw new Handler.Refused(1, "密码错误");
            }
            for (JsonObject user : store.where("users", "group", key)) {
                list.add(profile(store, user.get("qid").getAsString(), null));
            }
            data.add("operate", list);
            return data;
        });
        // The feedback page's form: content holds "key=value;" lines, the text as "Data" and the sender as "qid"
        // when logged in.
        server.route("care/upload", (request, store) -> {
            Map<String, String> lines = new LinkedHashMap<>();
            for (String line : request.param("content", "").split(";\r\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    lines.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("qid", lines.getOrDefault("qid", ""));
            row.addProperty("text", lines.getOrDefault("Data", ""));
            row.addProperty("contact", request.param("contact", ""));
            store.add("feedback", row);
            return "";
        });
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

    /** The user row with the counts user/info carries and the viewer's relation (is_care 1 follows, 2 followed by, 3 both). */
    private static JsonObject profile(Store store, String qid, String viewer) {
        JsonObject user = user(store, qid).deepCopy();
        int care = store.where("follows", "qid", qid).size();
        int fans = store.where("follows", "follow_qid", qid).size();
        user.addProperty("care_count", care);
        user.addProperty("fans_count", fans);
        boolean follows = false;
        boolean followed = false;
        for (JsonObject row : store.where("follows", "qid", viewer == null ? "" : viewer)) {
            follows |= row.get("follow_qid").getAsString().equals(qid);
        }
        for (JsonObject row : store.where("follows", "qid", qid)) {
            followed |= row.get("follow_qid").getAsString().equals(viewer);
        }
        user.addProperty("is_care", follows ? (followed ? 3 : 1) : (followed ? 2 : 0));
        JsonArray list = new JsonArray();
        String[] tables = {"topics", "comments", "boards"};
        for (int type = 1; type <= 3; type++) {
            JsonObject count = new JsonObject();
            count.addProperty("type", type);
            count.addProperty("sum", store.where(tables[type - 1], "qid", qid).size());
            list.add(count);
        }
        user.add("list", list);
        return user;
    }

    /** The "page" (from 1) of FeedArea.PAGE_SIZE rows as data.detail, with data.next "1" while more follow. */
    private static JsonObject page(ApiRequest request, List<JsonObject> rows) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray detail = new JsonArray();
        for (int i = (page - 1) * FeedArea.PAGE_SIZE; i < Math.min(rows.size(), page * FeedArea.PAGE_SIZE); i++) {
            detail.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.addProperty("next", page * FeedArea.PAGE_SIZE < rows.size() ? "1" : "0");
        return data;
    }

    private static int intOf(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsInt() : 0;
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
