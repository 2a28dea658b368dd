// Stand-in for the app's HTTP API (test-only): luck ("ouqi") draws and ranks (Ouqi/fetch, Ouqi/topichistory,
// Ouqi/top, Ouqi/history, notice/ouqi, likes/ouqi, likes/ouqitop).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Store keys: table "ouqi" (one draw: {topic_key, qid, val, ctime ("yyyy-MM-dd HH:mm:ss")}), "ouqi_likes" ({target,
 * qid}: target is a draw id, or "top:<qid>" for a user on the user rank); topics from "topics". A logged-in user draws once
 * per topic; the topic rank orders its draws by value, the user rank sums each user's draws of the day
 * (date 1 today, 2 yesterday, 99 all).
 */
public class LuckArea implements Area {
    private static final Random RANDOM = new Random();
    private static final String[][] TIERS = {{"80", "欧皇", "#FF8800"}, {"40", "小欧", "#4CAF50"}, {"0", "非酋", "#9E9E9E"}};

    @Override
    public void register(ApiServer server) {
        server.route("Ouqi/fetch", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String key = request.param("topic_key", "");
            synchronized (store) {
                JsonObject topic = store.find("topics", "topic_key", key);
                if (topic == null) {
                    throw new Handler.Refused(2, "no such topic");
                }
                if (drawn(store, key, viewer)) {
                    throw new Handler.Refused(3, "已经抽过欧气了");
                }
                JsonObject draw = new JsonObject();
                draw.addProperty("topic_key", key);
                draw.addProperty("qid", viewer);
                draw.addProperty("val", 1 + RANDOM.nextInt(100));
                draw.addProperty("ctime", TopicArea.dateTime(String.valueOf(System.currentTimeMillis() / 1000)));
                store.add("ouqi", draw);
                topic.addProperty("ouqi", (topic.has("ouqi") ? topic.get("ouqi").getAsInt() : 0) + draw.get("val").getAsInt());
                List<JsonObject> ranked = byValue(store.where("ouqi", "topic_key", key));
                return wire(store, draw, viewer, ranked.indexOf(draw) + 1);
            }
        });
        server.route("Ouqi/topichistory", (request, store) -> {
            String viewer = FeedArea.viewer(request, store);
            List<JsonObject> ranked = byValue(store.where("ouqi", "topic_key", request.param("topic_key", "")));
            List<JsonObject> shown = ranked;
            if ("1".equals(request.param("myself", "0"))) {
                JsonObject own = mine(ranked, request.param("qid", viewer));
                shown = new ArrayList<>();
                if (own != null) {
                    shown.add(own);
                }
            }
            return page(request, shown, draw -> wire(store, draw, viewer, ranked.indexOf(draw) + 1));
        });
        server.route("Ouqi/top", (request, store) -> {
            String viewer = FeedArea.viewer(request, store);
            List<JsonObject> totals = totals(store, request.param("date", "1"));
            JsonObject data = page(request, totals, total -> topEntry(store, total, viewer, totals.indexOf(total) + 1));
            for (JsonObject total : totals) {
                if (total.get("qid").getAsString().equals(viewer)) {
                    JsonObject own = topEntry(store, total, viewer, totals.indexOf(total) + 1);
                    own.addProperty("rankstr", "第" + (totals.indexOf(total) + 1) + "名");
                    data.add("user", own);
                }
            }
            return data;
        });
        server.route("Ouqi/history", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            List<JsonObject> draws = newestFirst(store.where("ouqi", "qid", viewer));
            JsonObject data = page(request, draws, draw -> wire(store, draw, viewer,
                    byValue(store.where("ouqi", "topic_key", draw.get("topic_key").getAsString())).indexOf(draw) + 1));
            JsonObject stat = new JsonObject();
            stat.addProperty("topic_num", String.valueOf(draws.size()));
            data.add("stat", stat);
            return data;
        });
        server.route("notice/ouqi", (request, store) -> {
            String viewer = FeedArea.viewer(request, store);
            List<JsonObject> draws = newestFirst(store.all("ouqi"));
            int before = request.intParam("position", Integer.MAX_VALUE);
            int size = request.intParam("size", 20);
            JsonArray list = new JsonArray();
            int left = 0;
            for (JsonObject draw : draws) {
                if (draw.get("id").getAsInt() < before && left++ < size) {
                    JsonObject item = wire(store, draw, viewer,
                            byValue(store.where("ouqi", "topic_key", draw.get("topic_key").getAsString())).indexOf(draw) + 1);
                    item.addProperty("position", draw.get("id").getAsInt());
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("next", left > size ? "1" : "0");
            JsonObject stat = new JsonObject();
            stat.addProperty("count", draws.size());
            data.add("stat", stat);
            return data;
        });
        server.route("likes/ouqi", (request, store) -> like(request, store, request.param("id", "")));
        server.route("likes/ouqitop", (request, store) -> like(request, store, "top:" + request.param("id", "")));
    }

    static boolean drawn(Store store, String topicKey, String qid) {
        return mine(store.where("ouqi", "topic_key", topicKey), qid) != null;
    }

    private interface Wire {
        JsonObject of(JsonObject row);
    }

    private static Object like(ApiRequest request, Store store, String target) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        synchronized (store) {
            JsonObject like = null;
            for (JsonObject row : store.where("ouqi_likes", "target", target)) {
                if (row.get("qid").getAsString().equals(viewer)) {
                    like = row;
                }
            }
            if ("1".equals(request.param("cancel", "0"))) {
                if (like != null) {
                    store.remove("ouqi_likes", "id", like.get("id").getAsString());
                }
            } else if (like == null) {
                like = new JsonObject();
                like.addProperty("target", target);
                like.addProperty("qid", viewer);
                store.add("ouqi_likes", like);
            }
            return "";
        }
    }

    private static JsonObject wire(Store store, JsonObject draw, String viewer, int rank) {
        JsonObject item = new JsonObject();
        String id = draw.get("id").getAsString();
        item.addProperty("id", id);
        item.addProperty("history_id", id);
        item.addProperty("ctime", draw.get("ctime").getAsString());
        item.addProperty("mtime", draw.get("ctime").getAsString());
        item.addProperty("rank", rank);
        likes(store, item, id, viewer);
        item.add("ouqi", ouqi(draw.get("val").getAsInt()));
        item.add("user", TradeArea.user(store, draw.get("qid").getAsString()));
        JsonObject topic = store.find("topics", "topic_key", draw.get("topic_key").getAsString());
        item.add("topic", topic == null ? new JsonObject() : topic.deepCopy());
        return item;
    }

    private static JsonObject topEntry(Store store, JsonObject total, String viewer, int rank) {
        String qid = total.get("qid").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("id", qid);
        item.addProperty("rank", rank);
        item.addProperty("mtime", total.get("mtime").getAsString());
        likes(store, item, "top:" + qid, viewer);
        item.add("ouqi", ouqi(total.get("val").getAsInt()));
        item.add("user", TradeArea.user(store, qid));
        return item;
    }

    private static void likes(Store store, JsonObject item, String target, String viewer) {
        List<JsonObject> likes = store.where("ouqi_likes", "target", target);
        item.addProperty("agree", likes.size());
        item.addProperty("is_agree", 0);
        for (JsonObject like : likes) {
            if (like.get("qid").getAsString().equals(viewer)) {
                item.addProperty("is_agree", 1);
            }
        }
    }

    /** The value with the title of its tier. */
    private static JsonObject ouqi(int val) {
        JsonObject ouqi = new JsonObject();
        ouqi.addProperty("val", String.valueOf(val));
        for (String[] tier : TIERS) {
            if (val >= Integer.parseInt(tier[0])) {
                ouqi.addProperty("title", tier[1]);
                ouqi.addProperty("title_back_color", tier[2]);
                ouqi.addProperty("msg", tier[1] + " " + val);
                break;
            }
        }
        ouqi.addProperty("repeat", 0);
        return ouqi;
    }

    /** Each user's summed draws of the date range, highest first: rows {qid, val, mtime}. */
    private static List<JsonObject> totals(Store store, String date) {
        LocalDate today = LocalDate.now();
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (JsonObject draw : store.all("ouqi")) {
            LocalDate day = LocalDate.parse(draw.get("ctime").getAsString().substring(0, 10));
            if (("1".equals(date) && !day.equals(today)) || ("2".equals(date) && !day.equals(today.minusDays(1)))) {
                continue;
            }
            String qid = draw.get("qid").getAsString();
            JsonObject total = totals.get(qid);
            if (total == null) {
                total = new JsonObject();
                total.addProperty("qid", qid);
                total.addProperty("val", 0);
                totals.put(qid, total);
            }
            total.addProperty("val", total.get("val").getAsInt() + draw.get("val").getAsInt());
            total.add("mtime", draw.get("ctime"));
        }
        List<JsonObject> list = new ArrayList<>(totals.values());
        list.sort(Comparator.comparing((JsonObject total) -> total.get("val").getAsInt()).reversed());
        return list;
    }

    private static JsonObject page(ApiRequest request, List<JsonObject> rows, Wire wire) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * FeedArea.PAGE_SIZE; i < Math.min(rows.size(), page * FeedArea.PAGE_SIZE); i++) {
            list.add(wire.of(rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next", page * FeedArea.PAGE_SIZE < rows.size() ? "1" : "0");
        return data;
    }

    private static List<JsonObject> byValue(List<JsonObject> draws) {
        draws.sort(Comparator.comparing((JsonObject draw) -> draw.get("val").getAsInt()).reversed()
                .thenComparing(draw -> draw.get("id").getAsInt()));
        return draws;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> draws) {
        draws.sort(Comparator.comparing((JsonObject draw) -> draw.get("id").getAsInt()).reversed());
        return draws;
    }

    private static JsonObject mine(List<JsonObject> draws, String qid) {
        for (JsonObject draw : draws) {
            if (draw.get("qid").getAsString().equals(qid)) {
                return draw;
            }
        }
        return null;
    }
}
