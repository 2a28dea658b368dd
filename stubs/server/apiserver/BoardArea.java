// Stand-in for the app's HTTP API (test-only): the message board (board/*, user/board, user/likesboard,
// user/upboardpower) and the user centre lists beside it (user/answer, user/myagree, user/delcomment,
// userblack/list, userreport/save, Goods/magicvoucher, Goods/history).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Store keys: table "boards" ({qid: the board's owner, author, content (as the client sent it), ctime
 * ("yyyy-MM-dd HH:mm:ss"), agree}), "board_replies" ({board: the message's id, qid: owner, author, content, reply_qid,
 * reply_nick, ctime, agree}), "board_likes" ({qid, class (1 message, 2 reply), comment_id}), "reports" ({qid, type,
 * key, option}), "magic_vouchers" (rows {qid, ...} as MagicBean reads them), users' "board_power"; comments,
 * comment_likes and userblack as TopicArea and FeedArea keep them, topic_magic as UserCenterArea writes it.
 */
public class BoardArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("board/publish", (request, store) -> {
            JsonObject row = newRow(request, store, request.param("content", ""));
            row.addProperty("qid", request.param("auth_qid", ""));
            store.add("boards", row);
            JsonObject result = new JsonObject();
            result.add("_id", row.get("id"));
            JsonObject data = new JsonObject();
            data.add("result", result);
            return data;
        });
        server.route("board/reply", (request, store) -> {
            JsonObject board = board(store, "1", request.param("fcomment_id", ""));
            JsonObject row = newRow(request, store, request.param("content", ""));
            row.add("qid", board.get("qid"));
            row.add("board", board.get("id"));
            String target = request.param("scomment_qid", "");
            if (!target.isEmpty()) {
                row.addProperty("reply_qid", target);
                row.add("reply_nick", user(store, target).get("nick_name"));
            }
            store.add("board_replies", row);
            JsonObject data = new JsonObject();
            data.add("key", board.get("qid"));
            data.add("fcomment_id", board.get("id"));
            data.add("content", row.get("content"));
            return data;
        });
        // The messages on auth_qid's board (the viewer's without it); sort "1" oldest, "2" newest, "3" most liked first.
        server.route("board/getf", (request, store) -> {
            String owner = request.param("auth_qid", null);
            List<JsonObject> boards = store.where("boards", "qid", owner != null ? owner : FeedArea.loggedIn(request, store));
            String sort = request.param("sort", "2");
            if ("2".equals(sort)) {
                Collections.reverse(boards);
            } else if ("3".equals(sort)) {
                boards.sort(Comparator.comparingInt((JsonObject b) -> b.get("agree").getAsInt()).reversed());
            }
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * FeedArea.PAGE_SIZE; i < Math.min(boards.size(), page * FeedArea.PAGE_SIZE); i++) {
                data.add(boardJson(request, store, boards.get(i), true));
            }
            return data;
        });
        // One message ("daddy", with its reply count) with all its replies, oldest first, and the board's owner.
        server.route("board/gets", (request, store) -> {
            JsonObject board = boardJson(request, store, board(store, "1", request.param("fcomment_id", "")), false);
            JsonObject data = new JsonObject();
            data.add("daddy", board);
            data.add("reply", replies(request, store, board.get("_id").getAsString()));
            data.add("userinfo", board.get("userinfo"));
            return data;
        });
        // The author or the board's owner deletes a message (with its replies) or a reply.
        server.route("board/delete", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            String type = request.param("class", "1");
            JsonObject row = board(store, type, request.param("comment_id", ""));
            if (!viewer.equals(row.get("author").getAsString()) && !viewer.equals(row.get("qid").getAsString())) {
                throw new Handler.Refused(1, "无权删除");
            }
            synchronized (store) {
                if ("1".equals(type)) {
                    store.remove("board_replies", "board", row.get("id").getAsString());
                }
                store.remove(table(type), "id", row.get("id").getAsString());
            }
            return "";
        });
        server.route("board/like", (request, store) -> like(request, store, true));
        server.route("board/unlike", (request, store) -> like(request, store, false));
        // The messages qid (the viewer without it) wrote on boards, newest first, each with the board's owner.
        server.route("user/board", (request, store) -> {
            String qid = request.param("qid", null);
            return boardList(request, store, store.where("boards", "author", qid != null ? qid : FeedArea.loggedIn(request, store)));
        });
        server.route("user/likesboard", (request, store) -> {
            List<JsonObject> boards = new ArrayList<>();
            for (JsonObject like : store.where("board_likes", "qid", FeedArea.loggedIn(request, store))) {
                JsonObject board = store.find("boards", "id", like.get("comment_id").getAsString());
                if ("1".equals(like.get("class").getAsString()) && board != null) {
                    boards.add(board);
                }
            }
            return boardList(request, store, boards);
        });
        server.route("user/upboardpower", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject user = store.find("users", "qid", viewer);
            if (user == null) {
                user = store.add("users", user(store, viewer));
            }
            user.addProperty("board_power", request.intParam("power", 0));
            return "";
        });
        // The viewer's replies to topic comments, newest first, each with its topic.
        server.route("user/answer", (request, store) -> {
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject reply : store.where("comments", "qid", FeedArea.loggedIn(request, store))) {
                if (!str(reply, "parent").isEmpty()) {
                    JsonObject answer = new JsonObject();
                    answer.add("id", reply.get("id"));
                    answer.add("content", reply.get("content"));
                    answer.add("time", reply.get("ctime"));
                    answer.addProperty("class", 2);
                    JsonObject item = new JsonObject();
                    item.add("answer", answer);
                    item.add("topic", store.find("topics", "topic_key", str(reply, "key")));
                    answers.add(0, item);
                }
            }
            return page(request, answers, "detail", "sum");
        });
        // The topic comments the viewer liked, newest like first.
        server.route("user/myagree", (request, store) -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject like : store.where("comment_likes", "qid", FeedArea.loggedIn(request, store))) {
                JsonObject comment = store.find("comments", "id", str(like, "comment_id"));
                if (comment != null) {
                    JsonObject topic = store.find("topics", "topic_key", str(comment, "key"));
                    JsonObject item = new JsonObject();
                    item.add("comment_id", comment.get("id"));
                    item.add("only_id", comment.get("key"));
                    item.add("content", comment.get("content"));
                    item.add("time", comment.get("ctime"));
                    item.add("title", topic == null ? null : topic.get("title"));
                    comments.add(0, item);
                }
            }
            return page(request, comments, "detail", "sum");
        });
        // Only the author deletes a topic comment; its replies go with it.
        server.route("user/delcomment", (request, store) -> {
            JsonObject comment = store.find("comments", "id", request.param("comment_id", ""));
            if (comment == null || !str(comment, "qid").equals(FeedArea.loggedIn(request, store))) {
                throw new Handler.Refused(1, "无权删除");
            }
            synchronized (store) {
                store.remove("comments", "parent", str(comment, "id"));
                store.remove("comments", "id", str(comment, "id"));
                JsonObject topic = store.find("topics", "topic_key", str(comment, "key"));
                if (topic != null && str(comment, "parent").isEmpty() && topic.has("comments")) {
                    topic.addProperty("comments", Math.max(0, topic.get("comments").getAsInt() - 1));
                }
            }
            return "";
        });
        // The viewer's blocked entries of the type: a user where the key is a user's qid, else a tag.
        server.route("userblack/list", (request, store) -> {
            String type = request.param("type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("userblack", "qid", FeedArea.loggedIn(request, store))) {
                if (type.equals(str(row, "type"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", row.get("id"));
                    item.add("ctime", row.get("ctime"));
                    JsonObject user = store.find("users", "qid", str(row, "key"));
                    if (user != null) {
                        item.add("user", user);
                    } else {
                        JsonObject tag = new JsonObject();
                        tag.add("tag_name", row.get("key"));
                        item.add("tag", tag);
                    }
                    rows.add(item);
                }
            }
            JsonObject data = page(request, rows, "list", null);
            JsonObject stat = new JsonObject();
            stat.addProperty("count", rows.size());
            data.add("stat", stat);
            return data;
        });
        server.route("userreport/save", (request, store) -> {
            JsonObject row = new JsonObject();
            row.addProperty("qid", FeedArea.loggedIn(request, store));
            row.addProperty("type", request.param("type", ""));
            row.addProperty("key", request.param("key", ""));
            row.addProperty("option", request.param("option", ""));
            store.add("reports", row);
            return "";
        });
        server.route("Goods/magicvoucher", (request, store) ->
                page(request, store.where("magic_vouchers", "qid", FeedArea.loggedIn(request, store)), "list", null));
        // The viewer's topic rewards (Goods/rewardTopic), newest first: the magic as to_goods, the topic's author as
        // user, the topic and its title as des; how many as stat.have.
        server.route("Goods/history", (request, store) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : store.where("topic_magic", "qid", FeedArea.loggedIn(request, store))) {
                JsonObject topic = store.find("topics", "topic_key", str(record, "topic_key"));
                JsonObject goods = new JsonObject();
                goods.add("size", record.get("used"));
                JsonObject item = new JsonObject();
                item.add("ctime", record.get("ctime"));
                item.add("to_goods", new JsonArray());
                item.getAsJsonArray("to_goods").add(goods);
                item.add("user", user(store, str(topic, "qid")));
                item.add("topic", topic);
                item.add("des", topic == null ? null : topic.get("title"));
                rows.add(0, item);
            }
            JsonObject data = page(request, rows, "list", null);
            JsonObject stat = new JsonObject();
            stat.addProperty("have", rows.size());
            data.add("stat", stat);
            return data;
        });
    }

    /** A message or reply by the viewer; content is refused when it has neither text nor a picture. */
    private static JsonObject newRow(ApiRequest request, Store store, String content) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        boolean empty = content.trim().isEmpty();
        try {
            JsonObject json = Store.GSON.fromJson(content, JsonObject.class);
            boolean pictures = json.has("images") && json.get("images").isJsonArray() && json.getAsJsonArray("images").size() > 0;
            empty = str(json, "describe").trim().isEmpty() && !pictures;
        } catch (RuntimeException e) {
            // plain text
        }
        if (empty) {
            throw new Handler.Refused(1, "内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("author", viewer);
        row.addProperty("content", content);
        row.addProperty("ctime", TopicArea.dateTime(String.valueOf(System.currentTimeMillis() / 1000)));
        row.addProperty("agree", 0);
        return row;
    }

    private static String table(String type) {
        return "2".equals(type) ? "board_replies" : "boards";
    }

    private static JsonObject board(Store store, String type, String id) throws Handler.Refused {
        JsonObject row = store.find(table(type), "id", id);
        if (row == null) {
            throw new Handler.Refused(1, "该留言已删除");
        }
        return row;
    }

    /** A message or reply as CommentJsonParser reads it: author fields, the viewer's is_agree, the owner as userinfo. */
    private static JsonObject boardJson(ApiRequest request, Store store, JsonObject row, boolean hot) {
        JsonObject json = row.deepCopy();
        String type = row.has("board") ? "2" : "1";
        json.add("_id", row.get("id"));
        json.add("qid", row.get("author"));
        json.add("only_id", row.get("qid"));
        JsonObject author = user(store, str(row, "author"));
        json.add("nick_name", author.get("nick_name"));
        json.add("face_url", author.get("face_url"));
        json.add("userinfo", user(store, str(row, "qid")));
        String viewer = FeedArea.viewer(request, store);
        boolean liked = false;
        for (JsonObject like : store.where("board_likes", "comment_id", str(row, "id"))) {
            liked |= type.equals(str(like, "class")) && str(like, "qid").equals(viewer);
        }
        json.addProperty("is_agree", liked ? 1 : 0);
        if ("1".equals(type)) {
            JsonArray replies = replies(request, store, str(row, "id"));
            json.addProperty("reply", replies.size());
            if (hot) {
                JsonArray first = new JsonArray();
                for (int i = 0; i < Math.min(3, replies.size()); i++) {
                    first.add(replies.get(i));
                }
                json.add("reply_hot", first);
            }
        }
        return json;
    }

    private static JsonArray replies(ApiRequest request, Store store, String boardId) {
        JsonArray replies = new JsonArray();
        for (JsonObject reply : store.where("board_replies", "board", boardId)) {
            replies.add(boardJson(request, store, reply, false));
        }
        return replies;
    }

    private static Object like(ApiRequest request, Store store, boolean like) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        String type = request.param("class", "1");
        JsonObject row = board(store, type, request.param("comment_id", ""));
        synchronized (store) {
            JsonObject mine = null;
            for (JsonObject l : store.where("board_likes", "comment_id", str(row, "id"))) {
                if (type.equals(str(l, "class")) && viewer.equals(str(l, "qid"))) {
                    mine = l;
                }
            }
            if (like && mine == null) {
                JsonObject l = new JsonObject();
                l.addProperty("qid", viewer);
                l.addProperty("class", type);
                l.addProperty("comment_id", str(row, "id"));
                store.add("board_likes", l);
                row.addProperty("agree", row.get("agree").getAsInt() + 1);
            } else if (!like && mine != null) {
                store.remove("board_likes", "id", str(mine, "id"));
                row.addProperty("agree", Math.max(0, row.get("agree").getAsInt() - 1));
            }
        }
        return "";
    }

    /** Messages as user/board lists them: {comment: {id, class, content, time}, userinfo: the board's owner}, newest first. */
    private static JsonObject boardList(ApiRequest request, Store store, List<JsonObject> boards) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject board : boards) {
            JsonObject comment = new JsonObject();
            comment.add("id", board.get("id"));
            comment.addProperty("class", 1);
            comment.add("content", board.get("content"));
            comment.add("time", board.get("ctime"));
            JsonObject item = new JsonObject();
            item.add("comment", comment);
            item.add("userinfo", user(store, str(board, "qid")));
            items.add(0, item);
        }
        return page(request, items, "detail", "sum");
    }

    /** The "page" (from 1) of 20 rows under listName, with "next" and (sumName) the total. */
    private static JsonObject page(ApiRequest request, List<JsonObject> rows, String listName, String sumName) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(rows.size(), page * 20); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(listName, list);
        data.addProperty("next", page * 20 < rows.size() ? "1" : "0");
        if (sumName != null) {
            data.addProperty(sumName, rows.size());
        }
        return data;
    }

    private static JsonObject user(Store store, String qid) {
        JsonObject user = store.find("users", "qid", qid);
        if (user != null) {
            return user.deepCopy();
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("qid", qid);
        unknown.addProperty("nick_name", "");
        unknown.addProperty("face_url", "");
        return unknown;
    }

    private static String str(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
