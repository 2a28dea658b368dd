// Stand-in for the app's HTTP API (test-only): topic detail, related topics, topic delete, topic and wiki
// comments with their replies, likes and god replies, the image album of a topic or comment, and the GIF
// search API.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Store keys: table "topics" (as in FeedArea, plus "deleted" 1 once removed and a web post's "url"), table
 * "comments" ({_id, key (topic_key or wiki only_id), parent ("" for a comment, else the comment's _id), qid, content
 * (text), pic (comma separated urls), told (mentioned users, JSON text {qid: nick}), ctime ("yyyy-MM-dd HH:mm:ss"),
 * agree, floor, onefine (1 marks a god reply), reply_qid, reply_nick}),
 * "comment_likes" ({qid, comment_id}), "users" ({qid, nick_name, face_url}), "gifs" ({keyword, url, title,
 * width, height}). A comment's store id is its "_id" in answers and "parent" of its replies.
 */
public class TopicArea implements Area {
    static final int GIF_PAGE_SIZE = 16;

    @Override
    public void register(ApiServer server) {
        server.route("topic/detail", (request, store) -> {
            JsonObject topic = liveTopic(store, request.param("topic_key", ""));
            String viewer = FeedArea.viewer(request, store);
            JsonObject detail = new JsonObject();
            JsonObject head = new JsonObject();
            head.add("title", topic.get("title"));
            // The topic's ctime is in seconds (the feed reads them); the header parses a date time, the video page seconds.
            head.addProperty("ctime", num(topic, "topic_type") == 4 ? str(topic, "ctime") : dateTime(str(topic, "ctime")));
            JsonObject foot = new JsonObject();
            for (String field : new String[]{"likes", "comments", "hot", "ouqi", "shares"}) {
                foot.addProperty(field, num(topic, field));
            }
            foot.addProperty("tags", str(topic, "tags"));
            if (topic.has("block")) {
                foot.add("block", topic.get("block"));
            }
            JsonObject action = new JsonObject();
            action.addProperty("is_like", viewer != null && liked(store, "topic_likes", viewer, "topic_key", str(topic, "topic_key")) ? 1 : 0);
            foot.add("action", action);
            JsonObject desc = new JsonObject();
            desc.addProperty("content", str(topic, "summary"));
            // A video or audio topic's media ({type, video (url), size, time, id}) sits beside the content.
            if (topic.has("video")) {
                topic.getAsJsonObject("video").entrySet().forEach(e -> desc.add(e.getKey(), e.getValue()));
            }
            // A web post's link.
            if (topic.has("url")) {
                desc.add("url", topic.get("url"));
            }
            JsonObject body = new JsonObject();
            body.add("detail", new JsonObject());
            body.getAsJsonObject("detail").add("desc", desc);
            // A vote topic's options sit in detail.list; in desc its choice count, expire 1 while the stored
            // deadline (seconds) is ahead with the days left, the voter count and the viewer's chosen keys.
            if (topic.has("vote")) {
                JsonObject vote = topic.getAsJsonObject("vote");
                body.getAsJsonObject("detail").add("list", vote.get("list"));
                desc.add("option_cnt", vote.get("option_cnt"));
                long left = num(vote, "expire") - System.currentTimeMillis() / 1000;
                desc.addProperty("expire", left > 0 ? 1 : 0);
                desc.addProperty("dist_day", String.valueOf((left + 86399) / 86400));
                desc.addProperty("people_sum", num(vote, "people_sum"));
                JsonArray userVote = new JsonArray();
                for (JsonObject row : viewer == null ? new ArrayList<JsonObject>() : store.where("topic_votes", "qid", viewer)) {
                    if (str(topic, "topic_key").equals(str(row, "topic_key"))) {
                        userVote = row.getAsJsonArray("keys");
                    }
                }
                desc.add("user_vote", userVote);
            }
            JsonObject t = new JsonObject();
            t.add("id", topic.get("id"));
            t.add("topic_key", topic.get("topic_key"));
            t.add("topic_type", topic.get("topic_type"));
            // Luck draw (LuckArea): 0 none on this topic, 1 the viewer may draw, 2 the viewer has drawn.
            t.addProperty("absorb", num(topic, "absorb") == 0 ? 0 : LuckArea.drawn(store, str(topic, "topic_key"), viewer) ? 2 : 1);
            t.add("head", head);
            t.add("foot", foot);
            t.add("body", body);
            detail.add("user", user(store, str(topic, "qid")));
            detail.add("topic", t);
            return detail;
        });
        // Only the author deletes a topic.
        server.route("topic/delete", (request, store) -> {
            JsonObject topic = liveTopic(store, request.param("topic_key", ""));
            if (!str(topic, "qid").equals(FeedArea.loggedIn(request, store))) {
                throw new Handler.Refused(1, "无权删除");
            }
            topic.addProperty("deleted", 1);
            return new JsonObject();
        });
        // Related topics: the other live topics, hottest first, 10 a page.
        server.route("flow/topic", (request, store) -> {
            String key = request.param("topic_key", "");
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : store.all("topics")) {
                if (num(topic, "deleted") == 0 && !key.equals(str(topic, "topic_key"))) {
                    topics.add(topic);
                }
            }
            topics.sort(Comparator.comparingInt((JsonObject t) -> num(t, "hot")).reversed());
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray detail = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(topics.size(), page * 10); i++) {
                detail.add(topics.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            return data;
        });
        // Comments of a topic: sort "1" oldest first, "2" newest first, "3" most liked; "owner" keeps one
        // author's. The counts go in a top-level "extra" beside "data".
        server.route("comment/getf", (request, store) -> {
            String key = request.param("topic_key", "");
            JsonObject topic = liveTopic(store, key);
            List<JsonObject> comments = comments(store, key, "");
            String owner = request.param("owner", "");
            comments.removeIf(c -> !owner.isEmpty() && !owner.equals(str(c, "qid")));
            String sort = request.param("sort", "2");
            comments.sort("3".equals(sort) ? Comparator.comparingInt((JsonObject c) -> num(c, "agree")).reversed()
                    : "1".equals(sort) ? Comparator.comparingInt((JsonObject c) -> num(c, "floor"))
                    : Comparator.comparingInt((JsonObject c) -> num(c, "floor")).reversed());
            int page = Math.max(1, request.intParam("page", 1));
            int size = request.intParam("size", 10);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(comments.size(), page * size); i++) {
                data.add(commentJson(request, store, comments.get(i), true));
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("partake", num(topic, "comments"));
            extra.addProperty("count", comments.size());
            extra.addProperty("next", page * size < comments.size() ? 1 : 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("errno", 0);
            answer.addProperty("errmsg", "ok");
            answer.add("extra", extra);
            answer.add("data", data);
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        });
        // One comment ("daddy", with its reply count) with all its replies, oldest first, and its topic.
        server.route("comment/gets", (request, store) -> {
            JsonObject comment = comment(store, request.param("fcomment_id", ""));
            JsonObject topic = liveTopic(store, str(comment, "key"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"title", "topic_key", "topic_type", "qid", "active_status"}) {
                if (topic.has(field)) {
                    info.add(field, topic.get(field));
                }
            }
            JsonObject data = new JsonObject();
            data.add("daddy", commentJson(request, store, comment, false));
            data.add("reply", replies(request, store, comment));
            data.add("topic", info);
            return data;
        });
        server.route("comment/publish", (request, store) -> {
            JsonObject topic = liveTopic(store, request.param("topic_key", ""));
            JsonObject row = newComment(request, store, str(topic, "topic_key"), "");
            synchronized (store) {
                topic.addProperty("comments", num(topic, "comments") + 1);
            }
            return result(row);
        });
        // Only the author edits a comment.
        server.route("comment/modify", (request, store) -> {
            JsonObject row = comment(store, request.param("comment_id", ""));
            if (!str(row, "qid").equals(FeedArea.loggedIn(request, store))) {
                throw new Handler.Refused(1, "无权修改");
            }
            JsonObject content = content(request.param("content", "{}"));
            row.add("content", content.get("describe"));
            row.addProperty("pic", pics(content));
            row.addProperty("told", request.param("told", "{}"));
            return result(row);
        });
        server.route("comment/reply", (request, store) -> {
            JsonObject parent = comment(store, request.param("fcomment_id", ""));
            JsonObject row = newComment(request, store, str(parent, "key"), str(parent, "id"));
            setReplyTarget(store, row, request.param("scomment_qid", ""));
            JsonObject data = new JsonObject();
            data.add("key", parent.get("key"));
            data.add("fcomment_id", parent.get("id"));
            data.add("content", row.get("content"));
            return data;
        });
        server.route("comment/like", (request, store) -> likeComment(request, store, request.param("comment_id", ""), true));
        server.route("comment/unlike", (request, store) -> likeComment(request, store, request.param("comment_id", ""), false));
        // Only the author deletes a comment; its replies go with it.
        server.route("comment/delete", (request, store) -> deleteComment(request, store, request.param("comment_id", "")));
        server.route("comment/topic/onefine_info", (request, store) -> godReplies(request, store, request.param("only_id", "")));
        // Wiki and image comments (only_id: the wiki's or the image's id) take the same parameters.
        Handler keyedComments = (request, store) -> {
            String onlyId = request.param("only_id", "");
            switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
                case "one_info": {
                    List<JsonObject> comments = comments(store, onlyId, "");
                    String owner = request.param("owner", "");
                    comments.removeIf(c -> !owner.isEmpty() && !owner.equals(str(c, "qid")));
                    boolean ascending = request.param("ordertxt", "_id,-1").endsWith(",1");
                    comments.sort(ascending ? Comparator.comparingInt((JsonObject c) -> num(c, "floor"))
                            : Comparator.comparingInt((JsonObject c) -> num(c, "floor")).reversed());
                    JsonArray list = new JsonArray();
                    // These lists show the time from seconds (CommonCommentItemView).
                    for (JsonObject comment : comments) {
                        JsonObject json = commentJson(request, store, comment, true);
                        json.addProperty("ctime", seconds(str(comment, "ctime")));
                        list.add(json);
                    }
                    JsonObject pageinfo = new JsonObject();
                    pageinfo.addProperty("partake", comments(store, onlyId, null).size());
                    JsonObject data = new JsonObject();
                    data.add("comment", list);
                    data.add("pageinfo", pageinfo);
                    return data;
                }
                case "two_info": {
                    JsonObject comment = comment(store, request.param("_id", ""));
                    JsonObject data = new JsonObject();
                    data.add("daddy", commentJson(request, store, comment, false));
                    data.add("comment", replies(request, store, comment));
                    return data;
                }
                case "add": {
                    String parent = request.param("_id", "");
                    JsonObject row = newComment(request, store, parent.isEmpty() ? onlyId : str(comment(store, parent), "key"), parent);
                    setReplyTarget(store, row, request.param("replyman", ""));
                    return result(row);
                }
                case "agree":
                    return likeComment(request, store, request.param("_id", ""), true);
                case "unagree":
                    return likeComment(request, store, request.param("_id", ""), false);
                case "del":
                    return deleteComment(request, store, request.param("_id", ""));
                case "onefine_info":
                    return godReplies(request, store, onlyId);
                default:
                    throw new Handler.Refused(1, "unknown " + request.path);
            }
        };
        server.route("comment/wiki/*", keyedComments);
        server.route("comment/images/*", keyedComments);
        // The pictures of a topic ("id") or of a comment ("_id"), each as ImageArea.picture gives it, with the caption
        // and author.
        server.route("images/topic", (request, store) -> album(request, store, store.find("topics", "id", request.param("id", ""))));
        server.route("images/comment", (request, store) -> album(request, store, comment(store, request.param("_id", ""))));
        // The GIF search API: "sign" must be the MD5 of text + timestamp. GIFs whose keyword or title
        // contains the text, GIF_PAGE_SIZE a page (pageNumber from 1).
        server.route("oapi/backend/image/search", (request, store) -> {
            String text = request.param("text", "");
            String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest((text + request.param("timestamp", "")).getBytes(StandardCharsets.UTF_8))));
            if (!expected.equals(request.param("sign", ""))) {
                throw new Handler.Refused(401, "bad sign");
            }
            List<JsonObject> gifs = new ArrayList<>();
            for (JsonObject gif : store.all("gifs")) {
                if (str(gif, "keyword").contains(text) || str(gif, "title").contains(text)) {
                    gifs.add(gif);
                }
            }
            int page = Math.max(1, request.intParam("pageNumber", 1));
            JsonArray images = new JsonArray();
            for (int i = (page - 1) * GIF_PAGE_SIZE; i < Math.min(gifs.size(), page * GIF_PAGE_SIZE); i++) {
                images.add(gifs.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("pageNumber", page);
            pagination.addProperty("pageCount", Math.max(1, (gifs.size() + GIF_PAGE_SIZE - 1) / GIF_PAGE_SIZE));
            JsonObject data = new JsonObject();
            data.add("images", images);
            data.add("pagination", pagination);
            return data;
        });
    }

    private static JsonObject liveTopic(Store store, String key) throws Handler.Refused {
        JsonObject topic = store.find("topics", "topic_key", key);
        if (topic == null || num(topic, "deleted") == 1) {
            throw new Handler.Refused(1, "该帖子已删除");
        }
        return topic;
    }

    private static JsonObject comment(Store store, String id) throws Handler.Refused {
        JsonObject comment = store.find("comments", "id", id);
        if (comment == null) {
            throw new Handler.Refused(1, "该评论已删除");
        }
        return comment;
    }

    /** The comments under key with that parent (null: any parent), in store order. */
    private static List<JsonObject> comments(Store store, String key, String parent) {
        List<JsonObject> rows = store.where("comments", "key", key);
        rows.removeIf(c -> parent != null && !parent.equals(str(c, "parent")));
        return rows;
    }

    /** content is the JSON the client sends ({"describe", "images"}) or plain text; empty text with no picture is refused. */
    private static JsonObject newComment(ApiRequest request, Store store, String key, String parent) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        JsonObject content = content(request.param("content", ""));
        String pic = content.has("images") ? pics(content) : request.param("pic", "");
        String text = content.has("describe") ? content.get("describe").getAsString() : "";
        if (text.trim().isEmpty() && pic.isEmpty()) {
            throw new Handler.Refused(1, "评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("parent", parent);
        row.addProperty("qid", viewer);
        row.addProperty("content", text);
        row.addProperty("pic", pic);
        row.addProperty("ctime", dateTime(String.valueOf(System.currentTimeMillis() / 1000)));
        row.addProperty("agree", 0);
        synchronized (store) {
            row.addProperty("floor", comments(store, key, parent).size() + 1);
            store.add("comments", row);
        }
        return row;
    }

    /** Seconds as the time text CountFormatter parses ("yyyy-MM-dd HH:mm:ss"); "" stays "". */
    static String dateTime(String seconds) {
        return seconds.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Such a time text in seconds, for the views that read seconds. */
    static String seconds(String dateTime) throws ParseException {
        return dateTime.isEmpty() ? "" : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime() / 1000);
    }

    private static JsonObject content(String content) {
        try {
            return Store.GSON.fromJson(content, JsonObject.class);
        } catch (RuntimeException e) {
            JsonObject text = new JsonObject();
            text.addProperty("describe", content);
            return text;
        }
    }

    private static String pics(JsonObject content) {
        List<String> urls = new ArrayList<>();
        if (content.has("images") && content.get("images").isJsonArray()) {
            for (JsonElement url : content.getAsJsonArray("images")) {
                urls.add(url.getAsString());
            }
        }
        return String.join(",", urls);
    }

    private static void setReplyTarget(Store store, JsonObject row, String qid) {
        if (!qid.isEmpty()) {
            row.addProperty("reply_qid", qid);
            row.add("reply_nick", user(store, qid).get("nick_name"));
        }
    }

    private static JsonObject result(JsonObject row) {
        JsonObject result = new JsonObject();
        result.add("_id", row.get("id"));
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    /** A comment as the parsers read it, with its author, the viewer's is_agree, its reply count and (hot) the first 3 replies. */
    private static JsonObject commentJson(ApiRequest request, Store store, JsonObject comment, boolean hot) {
        JsonObject json = comment.deepCopy();
        json.add("_id", comment.get("id"));
        JsonObject author = user(store, str(comment, "qid"));
        json.add("nick_name", author.get("nick_name"));
        json.add("face_url", author.get("face_url"));
        json.addProperty("only_id", str(comment, "key"));
        String viewer = FeedArea.viewer(request, store);
        json.addProperty("is_agree", viewer != null && liked(store, "comment_likes", viewer, "comment_id", str(comment, "id")) ? 1 : 0);
        JsonArray replies = replies(request, store, comment);
        json.addProperty("reply", replies.size());
        if (hot) {
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(3, replies.size()); i++) {
                first.add(replies.get(i));
            }
            json.add("reply_hot", first);
        }
        return json;
    }

    private static JsonArray replies(ApiRequest request, Store store, JsonObject comment) {
        JsonArray replies = new JsonArray();
        List<JsonObject> rows = comments(store, str(comment, "key"), str(comment, "id"));
        rows.sort(Comparator.comparingInt((JsonObject c) -> num(c, "floor")));
        for (JsonObject reply : rows) {
            replies.add(commentJson(request, store, reply, false));
        }
        return replies;
    }

    private static Object likeComment(ApiRequest request, Store store, String id, boolean like) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        JsonObject comment = comment(store, id);
        synchronized (store) {
            boolean liked = liked(store, "comment_likes", viewer, "comment_id", id);
            if (like && !liked) {
                JsonObject row = new JsonObject();
                row.addProperty("qid", viewer);
                row.addProperty("comment_id", id);
                store.add("comment_likes", row);
                comment.addProperty("agree", num(comment, "agree") + 1);
            } else if (!like && liked) {
                for (JsonObject row : store.where("comment_likes", "comment_id", id)) {
                    if (viewer.equals(str(row, "qid"))) {
                        store.remove("comment_likes", "id", str(row, "id"));
                    }
                }
                comment.addProperty("agree", Math.max(0, num(comment, "agree") - 1));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("agree", num(comment, "agree"));
        return data;
    }

    private static Object deleteComment(ApiRequest request, Store store, String id) throws Handler.Refused {
        JsonObject comment = comment(store, id);
        if (!str(comment, "qid").equals(FeedArea.loggedIn(request, store))) {
            throw new Handler.Refused(1, "无权删除");
        }
        synchronized (store) {
            store.remove("comments", "parent", id);
            store.remove("comments", "id", id);
            JsonObject topic = store.find("topics", "topic_key", str(comment, "key"));
            if (topic != null && str(comment, "parent").isEmpty()) {
                topic.addProperty("comments", Math.max(0, num(topic, "comments") - 1));
            }
        }
        return new JsonObject();
    }

    private static Object godReplies(ApiRequest request, Store store, String key) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments(store, key, "")) {
            if (num(comment, "onefine") == 1) {
                list.add(commentJson(request, store, comment, false));
            }
        }
        JsonObject pageinfo = new JsonObject();
        pageinfo.addProperty("count", list.size());
        JsonObject data = new JsonObject();
        data.add("comment", list);
        data.add("pageinfo", pageinfo);
        return data;
    }

    private static Object album(ApiRequest request, Store store, JsonObject owner) throws Handler.Refused {
        if (owner == null) {
            throw new Handler.Refused(1, "内容不存在");
        }
        boolean isComment = owner.has("pic");
        JsonObject summary = content(str(owner, "summary"));
        List<String> urls = new ArrayList<>();
        if (isComment) {
            for (String url : str(owner, "pic").split(",")) {
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
        } else if (summary.has("images")) {
            for (JsonElement url : summary.getAsJsonArray("images")) {
                urls.add(url.getAsString());
            }
        }
        JsonArray images = new JsonArray();
        for (String url : urls) {
            images.add(ImageArea.picture(request, store, url));
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", isComment ? str(owner, "content") : str(summary, "describe"));
        data.add("user", user(store, str(owner, "qid")));
        data.add("images", images);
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

    private static boolean liked(Store store, String table, String viewer, String field, String value) {
        for (JsonObject row : store.where(table, "qid", viewer)) {
            if (value.equals(str(row, field))) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static int num(JsonObject row, String field) {
        try {
            return row.has(field) ? row.get(field).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
