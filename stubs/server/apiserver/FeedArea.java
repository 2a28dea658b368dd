// Stand-in for the app's HTTP API (test-only): the home feed (recommend, follow, luck and news lists),
// likes, votes, follows, the author/content blacklist, the curtain ad, magic red packets, topic magic and shares.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Store keys: table "topics" (rows as the topic parser reads them: topic_key, title, summary, topic_type,
 * qid, user{qid,nick_name,face_url}, likes, comments, hot, ouqi, ctime, mtime, tags, vote{list[{key,count}]},
 * is_news), "topic_likes" ({qid, topic_key}), "topic_votes" ({qid, topic_key, keys}), "follows" ({qid, follow_qid}),
 * "users" ({qid, nick_name, face_url, magic}), "userblack" ({qid, type, key}), "topic_magic" ({topic_key, qid,
 * used, ctime}), "magic_red_claims" ({qid}), "shares" ({qid, topic_key}); values "rec_banner", "rec_notice",
 * "rec_block", "rec_flag", "home_curtain" (a list of {img,title,titlecolor,curl}), "magic_red_packet" ({title, msg,
 * magic}).
 * The viewer is the user of the Q cookie with an open session (UserArea).
 */
public class FeedArea implements Area {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer server) {
        server.route("Recommend/topic", (request, store) -> {
            String order = request.param("order", "recommend,-1");
            List<JsonObject> topics = visibleTopics(request, store);
            if (order.startsWith("ouqi")) {
                topics.removeIf(t -> intOf(t, "ouqi") <= 0);
            }
            topics.sort(comparator(order));
            JsonObject data = page(request, store, topics);
            if (request.intParam("page", 1) <= 1) {
                copy(store, "rec_banner", data, "banner");
                copy(store, "rec_notice", data, "notice");
                copy(store, "rec_block", data, "block");
                copy(store, "rec_flag", data, "_flag");
            }
            return data;
        });
        // Topics of the users the viewer follows, with up to six users to follow as a notice.
        server.route("Recommend/flow", (request, store) -> {
            String viewer = viewer(request, store);
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : visibleTopics(request, store)) {
                if (viewer != null && !followRows(store, viewer, topic.get("qid").getAsString()).isEmpty()) {
                    topics.add(topic);
                }
            }
            topics.sort(comparator("id,-1"));
            JsonObject data = page(request, store, topics);
            JsonArray users = new JsonArray();
            for (JsonObject user : store.all("users")) {
                String qid = user.get("qid").getAsString();
                if (users.size() < 6 && !qid.equals(viewer) && (viewer == null || followRows(store, viewer, qid).isEmpty())) {
                    JsonObject copy = user.deepCopy();
                    copy.addProperty("is_care", 0);
                    users.add(copy);
                }
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("type", "recommend_user");
            notice.add("list", users);
            JsonArray notices = new JsonArray();
            notices.add(notice);
            data.add("notice", notices);
            return data;
        });
        // News topics, the one asked for by topic_key first.
        server.route("Recommend/news", (request, store) -> {
            String key = request.param("topic_key", "");
            List<JsonObject> topics = visibleTopics(request, store);
            topics.removeIf(t -> intOf(t, "is_news") != 1 && !key.equals(t.get("topic_key").getAsString()));
            topics.sort(comparator("id,-1").thenComparing(t -> !key.equals(t.get("topic_key").getAsString())));
            return page(request, store, topics);
        });
        server.route("likes/topicd", (request, store) -> like(request, store, true));
        server.route("likes/topicx", (request, store) -> like(request, store, false));
        // option_key is a JSON array of the chosen option keys; one vote a user.
        server.route("votec/do", (request, store) -> {
            String viewer = loggedIn(request, store);
            JsonObject topic = topic(store, request.param("topic_key", ""));
            String key = topic.get("topic_key").getAsString();
            if (store.where("topic_votes", "qid", viewer).stream().anyMatch(v -> v.get("topic_key").getAsString().equals(key))) {
                throw new Handler.Refused(1, "已投过票");
            }
            JsonArray chosen = Store.GSON.fromJson(request.param("option_key", "[]"), JsonArray.class);
            JsonObject vote = topic.getAsJsonObject("vote");
            synchronized (store) {
                for (JsonElement option : vote.getAsJsonArray("list")) {
                    JsonObject item = option.getAsJsonObject();
                    if (chosen.contains(item.get("key"))) {
                        item.addProperty("count", item.get("count").getAsLong() + 1);
                    }
                }
                vote.addProperty("people_sum", intOf(vote, "people_sum") + 1);
            }
            JsonObject row = new JsonObject();
            row.addProperty("qid", viewer);
            row.addProperty("topic_key", key);
            row.add("keys", chosen);
            store.add("topic_votes", row);
            return vote;
        });
        // opt "add" follows every qid of "qids" (comma separated), anything else unfollows them.
        server.route("fans/take", (request, store) -> {
            String viewer = loggedIn(request, store);
            boolean add = "add".equals(request.param("opt", "add"));
            JsonArray relation = new JsonArray();
            for (String qid : request.param("qids", "").split(",")) {
                if (qid.isEmpty()) {
                    continue;
                }
                synchronized (store) {
                    if (add && followRows(store, viewer, qid).isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("qid", viewer);
                        row.addProperty("follow_qid", qid);
                        store.add("follows", row);
                    } else if (!add) {
                        for (JsonObject row : followRows(store, viewer, qid)) {
                            store.remove("follows", "id", row.get("id").getAsString());
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("qid", qid);
                item.addProperty("is_care", add ? 1 : 0);
                relation.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("relation", relation);
            return data;
        });
        server.route("userblack/save", (request, store) -> {
            JsonObject row = new JsonObject();
            row.addProperty("qid", loggedIn(request, store));
            row.addProperty("type", request.param("type", ""));
            row.addProperty("key", request.param("key", ""));
            store.add("userblack", row);
            return row;
        });
        // By the blocked key ("qid", from the feed's menu) or by the row's "id" (from the blacklist page).
        server.route("userblack/delete", (request, store) -> {
            String viewer = loggedIn(request, store);
            String key = request.param("qid", "");
            String id = request.param("id", "");
            for (JsonObject row : store.where("userblack", "qid", viewer)) {
                if (row.get("key").getAsString().equals(key) || row.get("id").getAsString().equals(id)) {
                    store.remove("userblack", "id", row.get("id").getAsString());
                }
            }
            return new JsonObject();
        });
        server.route("ad/home_curtain", (request, store) -> {
            JsonObject data = new JsonObject();
            JsonElement ads = store.get("home_curtain");
            data.add("data", ads != null ? ads : new JsonArray());
            return data;
        });
        // One packet a user: its magic is added to the user, and its text comes back as a top-level "dialog".
        server.route("Goods/magicredpackets", (request, store) -> {
            String viewer = loggedIn(request, store);
            JsonElement packet = store.get("magic_red_packet");
            if (packet == null) {
                throw new Handler.Refused(6010, "红包已领完");
            }
            if (store.find("magic_red_claims", "qid", viewer) != null) {
                throw new Handler.Refused(6010, "已领取过魔力红包");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("qid", viewer);
            store.add("magic_red_claims", claim);
            JsonObject user = store.find("users", "qid", viewer);
            if (user != null) {
                synchronized (store) {
                    user.addProperty("magic", intOf(user, "magic") + intOf(packet.getAsJsonObject(), "magic"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("errno", 0);
            answer.addProperty("errmsg", "ok");
            JsonArray dialog = new JsonArray();
            dialog.add(packet);
            answer.add("dialog", dialog);
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        });
        // A completed share of a topic: recorded, and counted in the topic's "shares".
        server.route("Shares/topic", (request, store) -> {
            JsonObject row = new JsonObject();
            row.addProperty("qid", request.param("qid", ""));
            row.addProperty("topic_key", request.param("topic_key", ""));
            store.add("shares", row);
            JsonObject topic = store.find("topics", "topic_key", request.param("topic_key", ""));
            if (topic != null) {
                synchronized (store) {
                    topic.addProperty("shares", intOf(topic, "shares") + 1);
                }
            }
            return "";
        });
        // The users who gave magic to a topic, newest first, and how many times.
        server.route("Goods/topicmagic", (request, store) -> {
            List<JsonObject> records = store.where("topic_magic", "topic_key", request.param("topic_key", ""));
            records.sort(Comparator.comparing((JsonObject r) -> r.get("ctime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject record : records) {
                JsonObject item = record.deepCopy();
                JsonObject user = store.find("users", "qid", record.get("qid").getAsString());
                JsonObject info = new JsonObject();
                info.addProperty("qid", record.get("qid").getAsString());
                if (user != null) {
                    info.addProperty("nick_name", user.has("nick_name") ? user.get("nick_name").getAsString() : "");
                    info.addProperty("avator", user.has("face_url") ? user.get("face_url").getAsString() : "");
                }
                item.add("user", info);
                list.add(item);
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("times", records.size());
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("stat", stat);
            return data;
        });
    }

    /** The viewer's qid: that of the Q cookie, while it has an open session; else null. */
    static String viewer(ApiRequest request, Store store) {
        String qid = request.cookies.get("Q") == null ? null : UserArea.qidOf(request);
        return qid != null && store.find("sessions", "qid", qid) != null ? qid : null;
    }

    static String loggedIn(ApiRequest request, Store store) throws Handler.Refused {
        String viewer = viewer(request, store);
        if (viewer == null) {
            throw new Handler.Refused(2000, "请先登录");
        }
        return viewer;
    }

    private static Object like(ApiRequest request, Store store, boolean like) throws Handler.Refused {
        String viewer = loggedIn(request, store);
        JsonObject topic = topic(store, request.param("topic_key", ""));
        String key = topic.get("topic_key").getAsString();
        synchronized (store) {
            JsonObject row = null;
            for (JsonObject r : store.where("topic_likes", "qid", viewer)) {
                if (r.get("topic_key").getAsString().equals(key)) {
                    row = r;
                }
            }
            if (like && row == null) {
                row = new JsonObject();
                row.addProperty("qid", viewer);
                row.addProperty("topic_key", key);
                store.add("topic_likes", row);
                topic.addProperty("likes", intOf(topic, "likes") + 1);
            } else if (!like && row != null) {
                store.remove("topic_likes", "id", row.get("id").getAsString());
                topic.addProperty("likes", Math.max(0, intOf(topic, "likes") - 1));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("likes", intOf(topic, "likes"));
        return data;
    }

    private static JsonObject topic(Store store, String key) throws Handler.Refused {
        JsonObject topic = store.find("topics", "topic_key", key);
        if (topic == null) {
            throw new Handler.Refused(1, "话题不存在");
        }
        return topic;
    }

    private static List<JsonObject> followRows(Store store, String viewer, String qid) {
        List<JsonObject> rows = store.where("follows", "qid", viewer);
        rows.removeIf(r -> !r.get("follow_qid").getAsString().equals(qid));
        return rows;
    }

    /** Topics not blacklisted by the viewer (author, topic or tag), each with the viewer's is_like. */
    private static List<JsonObject> visibleTopics(ApiRequest request, Store store) {
        String viewer = viewer(request, store);
        List<JsonObject> black = viewer == null ? new ArrayList<>() : store.where("userblack", "qid", viewer);
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject topic : store.all("topics")) {
            String tags = "\n" + (topic.has("tags") ? topic.get("tags").getAsString() : "") + "\n";
            boolean hidden = false;
            for (JsonObject row : black) {
                String key = row.get("key").getAsString();
                hidden |= key.equals(topic.get("qid").getAsString()) || key.equals(topic.get("topic_key").getAsString())
                        || ("98".equals(row.get("type").getAsString()) && tags.contains("\n" + key + "\n"));
            }
            if (hidden) {
                continue;
            }
            JsonObject copy = topic.deepCopy();
            JsonObject action = new JsonObject();
            boolean liked = false;
            if (viewer != null) {
                for (JsonObject like : store.where("topic_likes", "qid", viewer)) {
                    liked |= like.get("topic_key").getAsString().equals(copy.get("topic_key").getAsString());
                }
            }
            action.addProperty("is_like", liked ? 1 : 0);
            copy.add("action", action);
            topics.add(copy);
        }
        return topics;
    }

    /** Sort keys of the "order" parameter: "mtime,-1", "id,-1", "hot,-1", "hot_7,-1", "ouqi,-1"; else store order. */
    private static Comparator<JsonObject> comparator(String order) {
        String field = order.split(",")[0];
        switch (field) {
            case "mtime":
                return Comparator.comparing((JsonObject t) -> t.has("mtime") ? t.get("mtime").getAsString() : "").reversed();
            case "id":
                return Comparator.comparingInt((JsonObject t) -> intOf(t, "id")).reversed();
            case "hot":
            case "hot_7":
                return Comparator.comparingInt((JsonObject t) -> intOf(t, "hot")).reversed();
            case "ouqi":
                return Comparator.comparingInt((JsonObject t) -> intOf(t, "ouqi")).reversed();
            default:
                return (a, b) -> 0;
        }
    }

    /** The "page" (from 1) of PAGE_SIZE topics as data.detail, with data.next "1" while more follow. */
    private static JsonObject page(ApiRequest request, Store store, List<JsonObject> topics) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray detail = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(topics.size(), page * PAGE_SIZE); i++) {
            detail.add(topics.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.addProperty("next", page * PAGE_SIZE < topics.size() ? "1" : "0");
        return data;
    }

    private static void copy(Store store, String key, JsonObject data, String name) {
        JsonElement value = store.get(key);
        if (value != null) {
            data.add(name, value);
        }
    }

    private static int intOf(JsonObject row, String field) {
        try {
            return row.has(field) ? row.get(field).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
