// Stand-in for the app's HTTP API (test-only): auctions (sell/list, sell/info, sell/hit, sell/prev, sell/buy,
// sell/mind, sell/mymind, sell/mine).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Store keys: table "goods" ({id, name, icon, content, price_org, price_cur, step, stime, etime (seconds), state,
 * hots, look, sort, rule, agreement, gain; lqid is the leading bidder}), "bids" ({goods_id, qid, total, ctime}),
 * "reminds" ({goods_id, qid}), "addresses" ({qid, name, mobile, ...}); the viewer's magic is "magic" of "users".
 * A bid must be above the current price and within the bidder's magic plus what the bidder already holds on
 * that item; it becomes the price, takes the difference from the magic and heads the bidders.
 */
public class TradeArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("sell/list", (request, store) -> {
            String viewer = FeedArea.viewer(request, store);
            List<JsonObject> goods = store.all("goods");
            goods.sort(order(request.param("sort", "sort,-1")));
            JsonObject data = page(request, store, goods, viewer);
            data.add("hits", hits(store, 3));
            return data;
        });
        server.route("sell/info", (request, store) -> {
            JsonObject goods = goods(store, request);
            goods.addProperty("look", intOf(goods, "look") + 1);
            JsonObject data = new JsonObject();
            data.add("info", wire(store, goods));
            data.addProperty("ismind", reminded(store, goods, FeedArea.viewer(request, store)) ? 1 : 0);
            for (String field : new String[]{"rule", "agreement", "gain"}) {
                if (goods.has(field)) {
                    data.add(field, goods.get(field));
                }
            }
            JsonArray sell = new JsonArray();
            for (JsonObject bid : bids(store, goods)) {
                JsonObject record = user(store, bid.get("qid").getAsString());
                record.addProperty("id", bid.get("id").getAsString());
                record.add("total", bid.get("total"));
                record.add("ctime", bid.get("ctime"));
                sell.add(record);
            }
            data.add("sell", sell);
            return data;
        });
        server.route("sell/hit", (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("hits", hits(store, request.intParam("size", 1)));
            return data;
        });
        server.route("sell/prev", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject goods = goods(store, request);
            JsonObject data = new JsonObject();
            data.add("info", wire(store, goods));
            JsonObject address = store.find("addresses", "qid", viewer);
            if (address != null) {
                data.addProperty("addr", address.toString());
            }
            data.addProperty("me", magic(store, viewer));
            JsonObject history = new JsonObject();
            history.addProperty("total", held(store, goods, viewer));
            data.add("history", history);
            return data;
        });
        server.route("sell/buy", TradeArea::buy);
        server.route("sell/mind", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject goods = goods(store, request);
            boolean reminded = reminded(store, goods, viewer);
            if ("1".equals(request.param("cancel", "0"))) {
                for (JsonObject remind : store.where("reminds", "qid", viewer)) {
                    if (remind.get("goods_id").getAsString().equals(goods.get("id").getAsString())) {
                        store.remove("reminds", "id", remind.get("id").getAsString());
                    }
                }
            } else if (!reminded) {
                JsonObject remind = new JsonObject();
                remind.addProperty("goods_id", goods.get("id").getAsString());
                remind.addProperty("qid", viewer);
                store.add("reminds", remind);
            }
            return "";
        });
        server.route("sell/mymind", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            boolean started = "1".equals(request.param("state", "0"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject remind : store.where("reminds", "qid", viewer)) {
                JsonObject item = store.find("goods", "id", remind.get("goods_id").getAsString());
                if (item != null && started == (item.get("stime").getAsLong() <= now())) {
                    goods.add(item);
                }
            }
            return page(request, store, goods, viewer);
        });
        server.route("sell/mine", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String state = request.param("state", "0");
            JsonArray orders = new JsonArray();
            for (JsonObject goods : store.all("goods")) {
                boolean ended = goods.get("etime").getAsLong() <= now();
                boolean won = ended && viewer.equals(string(goods, "lqid"));
                if (held(store, goods, viewer) == 0 || ("0".equals(state) ? ended : "1".equals(state) ? !won : !ended)) {
                    continue;
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", goods.get("id").getAsString());
                order.add("ctime", bids(store, goods).get(0).get("ctime"));
                order.add("good", wire(store, goods));
                JsonObject address = store.find("addresses", "qid", viewer);
                if (won && address != null) {
                    order.addProperty("address", address.toString());
                }
                orders.add(order);
            }
            JsonObject data = new JsonObject();
            data.add("data", orders);
            data.addProperty("next", "0");
            return data;
        });
    }

    private static Object buy(ApiRequest request, Store store) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        synchronized (store) {
            JsonObject goods = goods(store, request);
            int amount = request.intParam("amount", 0);
            if (goods.get("stime").getAsLong() > now() || goods.get("etime").getAsLong() <= now()) {
                throw new Handler.Refused(3, "not running");
            }
            if (amount <= intOf(goods, "price_cur")) {
                throw new Handler.Refused(4, "bid not above the current price");
            }
            int held = held(store, goods, viewer);
            JsonObject user = store.find("users", "qid", viewer);
            if (user == null || amount - held > magic(store, viewer)) {
                throw new Handler.Refused(5, "not enough magic");
            }
            user.addProperty("magic", magic(store, viewer) - (amount - held));
            goods.addProperty("price_cur", amount);
            goods.addProperty("lqid", viewer);
            goods.addProperty("hots", intOf(goods, "hots") + 1);
            JsonObject bid = new JsonObject();
            bid.addProperty("goods_id", goods.get("id").getAsString());
            bid.addProperty("qid", viewer);
            bid.addProperty("total", amount);
            bid.addProperty("ctime", now());
            store.add("bids", bid);
            return "";
        }
    }

    private static JsonObject page(ApiRequest request, Store store, List<JsonObject> goods, String viewer) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * FeedArea.PAGE_SIZE; i < Math.min(goods.size(), page * FeedArea.PAGE_SIZE); i++) {
            JsonObject item = wire(store, goods.get(i));
            item.addProperty("ismind", reminded(store, goods.get(i), viewer) ? 1 : 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("next", page * FeedArea.PAGE_SIZE < goods.size() ? "1" : "0");
        return data;
    }

    private static JsonObject wire(Store store, JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.addProperty("hand", bids(store, goods).size());
        return item;
    }

    private static JsonObject goods(Store store, ApiRequest request) throws Handler.Refused {
        JsonObject goods = store.find("goods", "id", request.param("id", ""));
        if (goods == null) {
            throw new Handler.Refused(2, "no such goods");
        }
        return goods;
    }

    /** Bids on the goods, newest first. */
    private static List<JsonObject> bids(Store store, JsonObject goods) {
        List<JsonObject> bids = store.where("bids", "goods_id", goods.get("id").getAsString());
        bids.sort(Comparator.comparing((JsonObject bid) -> bid.get("id").getAsInt()).reversed());
        return bids;
    }

    /** What the viewer already bid on the goods (their highest bid), 0 if none. */
    private static int held(Store store, JsonObject goods, String viewer) {
        int held = 0;
        for (JsonObject bid : bids(store, goods)) {
            if (bid.get("qid").getAsString().equals(viewer)) {
                held = Math.max(held, bid.get("total").getAsInt());
            }
        }
        return held;
    }

    /** The newest bids across all goods, as broadcast lines. */
    private static JsonArray hits(Store store, int size) {
        List<JsonObject> bids = store.all("bids");
        JsonArray hits = new JsonArray();
        for (int i = bids.size() - 1; i >= 0 && hits.size() < size; i--) {
            JsonObject bid = bids.get(i);
            JsonObject goods = store.find("goods", "id", bid.get("goods_id").getAsString());
            String nick = string(user(store, bid.get("qid").getAsString()), "nick_name");
            hits.add(nick + " 出价 " + bid.get("total").getAsString() + " 魔力拍 " + string(goods, "name"));
        }
        return hits;
    }

    /** A copy of the "users" row of qid, or just {qid}. */
    static JsonObject user(Store store, String qid) {
        JsonObject user = store.find("users", "qid", qid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("qid", qid);
        }
        return user.deepCopy();
    }

    private static boolean reminded(Store store, JsonObject goods, String viewer) {
        for (JsonObject remind : store.where("reminds", "goods_id", goods.get("id").getAsString())) {
            if (remind.get("qid").getAsString().equals(viewer)) {
                return true;
            }
        }
        return false;
    }

    private static int magic(Store store, String qid) {
        JsonObject user = store.find("users", "qid", qid);
        return user == null ? 0 : intOf(user, "magic");
    }

    private static Comparator<JsonObject> order(String sort) {
        String[] parts = sort.split(",");
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject goods) ->
                goods.has(parts[0]) ? goods.get(parts[0]).getAsLong() : 0);
        return parts.length > 1 && "-1".equals(parts[1]) ? order.reversed() : order;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int intOf(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsInt() : 0;
    }

    private static String string(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsString() : "";
    }
}
