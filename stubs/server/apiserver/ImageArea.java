// Stand-in for the app's HTTP API (test-only): the image gallery (feed, detail, read and download marks,
// likes, rarity votes, questions and answers, option filters, A-Z tags and albums; a topic's or comment's picture as
// the gallery keeps it).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Store keys: table "images" ({id (a number), link, fmt_w, fmt_h, hd, size, likes, hots, downs, status, qid,
 * tags and tags_role (newline separated), atlas_id, rate (the rarity until someone votes)}), "image_reads"
 * and "image_likes" ({qid, image_id}), "image_rates" ({qid, image_id, score}), "image_questions" ({id,
 * image_id, name}), "image_answers" ({id, question, qid, content, cnt}), "image_answer_likes" ({qid,
 * answer_id}), "atlases" ({id, cover, title, text}), "users"; value "image_banner". The comments of an
 * image live in TopicArea's "comments" under key = the image id (comment/images/*).
 * Feeds run newest (highest id) first; min_value/max_value are the ids at a page's ends.
 */
public class ImageArea implements Area {
    /** The rarity grades a vote chooses from: id, name, text. */
    static final String[][] SCORES = {{"1", "N", "普通"}, {"2", "R", "稀有"}, {"3", "SR", "超稀有"}, {"4", "SSR", "传说"}};

    @Override
    public void register(ApiServer server) {
        server.route("images/feed", (request, store) -> {
            List<JsonObject> images = feed(request, store);
            long value = request.param("value", "").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.param("value", ""));
            int size = request.intParam("size", 10);
            List<JsonObject> page = new ArrayList<>();
            if ("prev".equals(request.param("mark", "next"))) {
                for (JsonObject image : images) {
                    if (id(image) > value) {
                        page.add(image);
                    }
                }
                page = page.subList(Math.max(0, page.size() - size), page.size());
            } else {
                for (JsonObject image : images) {
                    if (id(image) < value && page.size() < size) {
                        page.add(image);
                    }
                }
            }
            JsonObject data = window(request, store, images, page);
            data.add("feed", data.remove("list"));
            if (value == Long.MAX_VALUE) {
                JsonElement banner = store.get("image_banner");
                data.add("banner", banner != null ? banner : new JsonArray());
                JsonArray atlases = new JsonArray();
                for (JsonObject atlas : store.all("atlases")) {
                    atlases.add(atlas(store, atlas));
                }
                data.addProperty("atlas_cnt", atlases.size());
                data.add("atlas_set", atlases);
                String atlasId = condition(request).get("atlas_id");
                if (atlasId != null && store.find("atlases", "id", atlasId) != null) {
                    data.add("atlas_dat", atlas(store, store.find("atlases", "id", atlasId)));
                }
            }
            return data;
        });
        // One image with up to five of its feed neighbours on each side.
        server.route("images/info", (request, store) -> {
            List<JsonObject> images = feed(request, store);
            JsonObject image = image(store, request.param("id", ""));
            int at = images.indexOf(image);
            List<JsonObject> page = at < 0 ? Arrays.asList(image) : images.subList(Math.max(0, at - 5), Math.min(images.size(), at + 6));
            JsonObject data = window(request, store, images, page);
            JsonArray list = data.remove("list").getAsJsonArray();
            JsonArray prev = new JsonArray();
            JsonArray next = new JsonArray();
            int self = page.indexOf(image);
            for (int i = 0; i < list.size(); i++) {
                if (i != self) {
                    (i < self ? prev : next).add(list.get(i));
                }
            }
            data.add("prevfeed", prev);
            data.add("info", list.get(self));
            data.add("nextfeed", next);
            return data;
        });
        server.route("images/readone", (request, store) -> mark(request, store, "image_reads", true));
        server.route("images/prpr", (request, store) -> {
            JsonObject image = image(store, request.param("id", ""));
            boolean like = !"1".equals(request.param("cancel", "0"));
            boolean changed = like != has(store, "image_likes", FeedArea.loggedIn(request, store), str(image, "id"));
            mark(request, store, "image_likes", like);
            synchronized (store) {
                image.addProperty("likes", Math.max(0, num(image, "likes") + (changed ? (like ? 1 : -1) : 0)));
            }
            return new JsonObject();
        });
        server.route("images/incr", (request, store) -> {
            JsonObject image = image(store, request.param("id", ""));
            String field = request.param("field", "");
            if (!Arrays.asList("downs", "hots").contains(field)) {
                throw new Handler.Refused(1, "unknown field");
            }
            synchronized (store) {
                image.addProperty(field, num(image, field) + 1);
            }
            return new JsonObject();
        });
        // type 1: the questions with their answers; type 2: the image with its rarity votes.
        server.route("images/other", (request, store) -> {
            JsonObject image = image(store, request.param("id", ""));
            String viewer = FeedArea.viewer(request, store);
            JsonObject data = "2".equals(request.param("type", "1")) ? imageJson(request, store, image) : new JsonObject();
            if ("2".equals(request.param("type", "1"))) {
                List<JsonObject> rates = store.where("image_rates", "image_id", str(image, "id"));
                JsonArray scores = new JsonArray();
                for (String[] score : SCORES) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", score[0]);
                    item.addProperty("name", score[1]);
                    item.addProperty("text", score[2]);
                    item.addProperty("cnt", rates.stream().filter(r -> score[0].equals(str(r, "score"))).count());
                    scores.add(item);
                }
                data.addProperty("score_num", rates.size());
                data.add("score_res", data.get("rate"));
                data.addProperty("score_own", rates.stream().filter(r -> str(r, "qid").equals(viewer)).map(r -> str(r, "score")).findFirst().orElse(""));
                data.add("score", scores);
            } else {
                JsonArray questions = new JsonArray();
                for (JsonObject question : store.where("image_questions", "image_id", str(image, "id"))) {
                    JsonArray answers = answers(request, store, str(question, "id"));
                    JsonObject item = new JsonObject();
                    item.add("id", question.get("id"));
                    item.add("name", question.get("name"));
                    item.addProperty("cnt", answers.size());
                    JsonArray first = new JsonArray();
                    for (int i = 0; i < Math.min(3, answers.size()); i++) {
                        first.add(answers.get(i));
                    }
                    item.add("answer", first);
                    questions.add(item);
                }
                data.add("question", questions);
            }
            return data;
        });
        // One vote a user an image; a new vote replaces the user's earlier one.
        server.route("images/rate", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject image = image(store, request.param("id", ""));
            String score = request.param("score", "");
            if (Arrays.stream(SCORES).noneMatch(s -> s[0].equals(score))) {
                throw new Handler.Refused(1, "评级不存在");
            }
            synchronized (store) {
                for (JsonObject rate : store.where("image_rates", "qid", viewer)) {
                    if (str(rate, "image_id").equals(str(image, "id"))) {
                        store.remove("image_rates", "id", str(rate, "id"));
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("qid", viewer);
                row.addProperty("image_id", str(image, "id"));
                row.addProperty("score", score);
                store.add("image_rates", row);
            }
            return new JsonObject();
        });
        server.route("images/answer", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject question = store.find("image_questions", "id", request.param("question", ""));
            String content = request.param("content", "").trim();
            if (question == null || content.isEmpty()) {
                throw new Handler.Refused(1, question == null ? "问题不存在" : "回答不能为空");
            }
            JsonObject row = new JsonObject();
            row.add("question", question.get("id"));
            row.addProperty("qid", viewer);
            row.addProperty("content", content);
            row.addProperty("cnt", 0);
            return store.add("image_answers", row);
        });
        server.route("images/answerlike", (request, store) -> {
            String viewer = FeedArea.loggedIn(request, store);
            JsonObject answer = store.find("image_answers", "id", request.param("id", ""));
            if (answer == null) {
                throw new Handler.Refused(1, "回答不存在");
            }
            boolean like = !"1".equals(request.param("cancel", "0"));
            synchronized (store) {
                boolean liked = has(store, "image_answer_likes", viewer, "answer_id", str(answer, "id"));
                if (like && !liked) {
                    JsonObject row = new JsonObject();
                    row.addProperty("qid", viewer);
                    row.addProperty("answer_id", str(answer, "id"));
                    store.add("image_answer_likes", row);
                    answer.addProperty("cnt", num(answer, "cnt") + 1);
                } else if (!like && liked) {
                    for (JsonObject row : store.where("image_answer_likes", "qid", viewer)) {
                        if (str(row, "answer_id").equals(str(answer, "id"))) {
                            store.remove("image_answer_likes", "id", str(row, "id"));
                        }
                    }
                    answer.addProperty("cnt", Math.max(0, num(answer, "cnt") - 1));
                }
            }
            return new JsonObject();
        });
        // All answers of a question, most liked first, 10 a page.
        server.route("images/answermore", (request, store) -> {
            JsonArray all = answers(request, store, request.param("question", ""));
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray answers = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                answers.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("answer", answers);
            return data;
        });
        // The filter choices: grades, resolutions, works, and the roles of the chosen works' images.
        server.route("images/condition", (request, store) -> {
            Set<String> hd = new LinkedHashSet<>();
            Set<String> works = new LinkedHashSet<>();
            Set<String> roles = new LinkedHashSet<>();
            List<String> chosen = split(request.param("tags_cate", ""), ",");
            for (JsonObject image : store.all("images")) {
                if (!str(image, "hd").isEmpty()) {
                    hd.add(str(image, "hd"));
                }
                works.addAll(split(str(image, "tags"), "\n"));
                if (!chosen.isEmpty() && split(str(image, "tags"), "\n").stream().anyMatch(chosen::contains)) {
                    roles.addAll(split(str(image, "tags_role"), "\n"));
                }
            }
            JsonObject options = new JsonObject();
            options.add("rate", Store.GSON.toJsonTree(Arrays.stream(SCORES).map(s -> s[1]).toArray()));
            options.add("hd", Store.GSON.toJsonTree(hd));
            options.add("tags_cate", Store.GSON.toJsonTree(works));
            options.add("tags_role", Store.GSON.toJsonTree(roles));
            JsonObject data = new JsonObject();
            data.add("options", options);
            return data;
        });
        // The roles (of the works in tags_cate, when given) starting with the letter "first", with how
        // many images of at least "len" pixels wide show them.
        server.route("images/moretags", (request, store) -> {
            List<String> works = split(request.param("tags_cate", ""), ",");
            String first = request.param("first", "");
            int len = request.intParam("len", 0);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject image : store.all("images")) {
                if ((works.isEmpty() || split(str(image, "tags"), "\n").stream().anyMatch(works::contains)) && num(image, "fmt_w") >= len) {
                    for (String role : split(str(image, "tags_role"), "\n")) {
                        if (role.toUpperCase().startsWith(first.toUpperCase())) {
                            counts.merge(role, 1, Integer::sum);
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            counts.entrySet().stream().limit(request.intParam("size", 100)).forEach(e -> {
                JsonObject item = new JsonObject();
                item.addProperty("name", e.getKey());
                item.addProperty("cnt", e.getValue());
                list.add(item);
            });
            JsonObject data = new JsonObject();
            data.add("data", list);
            return data;
        });
        server.route("images/atlas", (request, store) -> {
            JsonArray list = new JsonArray();
            for (JsonObject atlas : store.all("atlases")) {
                list.add(atlas(store, atlas));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return data;
        });
    }

    /** The images of the request's feedtype and condition, newest first. */
    private static List<JsonObject> feed(ApiRequest request, Store store) throws Handler.Refused {
        String type = request.param("feedtype", "sort");
        String viewer = "history".equals(type) || "prpr".equals(type) ? FeedArea.loggedIn(request, store) : null;
        Map<String, String> condition = condition(request);
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject image : store.all("images")) {
            boolean shown = viewer == null || has(store, "history".equals(type) ? "image_reads" : "image_likes", viewer, str(image, "id"));
            for (Map.Entry<String, String> term : condition.entrySet()) {
                List<String> wanted = split(term.getValue(), ",");
                String field = term.getKey();
                List<String> values = "rate".equals(field) ? Arrays.asList(rarity(store, image))
                        : "tags_cate".equals(field) ? split(str(image, "tags"), "\n")
                        : "tags_role".equals(field) ? split(str(image, "tags_role"), "\n")
                        : Arrays.asList(str(image, field));
                shown &= wanted.isEmpty() || values.stream().anyMatch(wanted::contains);
            }
            if (shown) {
                images.add(image);
            }
        }
        images.sort(Comparator.comparingLong(ImageArea::id).reversed());
        return images;
    }

    /** The condition parameter, a JSON object of field to comma separated values; {} when absent. */
    private static Map<String, String> condition(ApiRequest request) {
        Map<String, String> condition = new LinkedHashMap<>();
        String text = request.param("condition", "");
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : Store.GSON.fromJson(text, JsonObject.class).entrySet()) {
                condition.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return condition;
    }

    /** page (a run of images) as "list", with its end ids and whether the feed goes on before and after it. */
    private static JsonObject window(ApiRequest request, Store store, List<JsonObject> images, List<JsonObject> page) {
        JsonArray list = new JsonArray();
        for (JsonObject image : page) {
            list.add(imageJson(request, store, image));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        long max = page.isEmpty() ? 0 : id(page.get(0));
        long min = page.isEmpty() ? 0 : id(page.get(page.size() - 1));
        data.addProperty("max_value", String.valueOf(max));
        data.addProperty("min_value", String.valueOf(min));
        data.addProperty("prev", !page.isEmpty() && images.stream().anyMatch(i -> id(i) > max) ? 1 : 0);
        data.addProperty("next", !page.isEmpty() && images.stream().anyMatch(i -> id(i) < min) ? 1 : 0);
        return data;
    }

    /** An image as ImageParser reads it: its author, the viewer's like, its rarity, vote and comment counts. */
    private static JsonObject imageJson(ApiRequest request, Store store, JsonObject image) {
        JsonObject json = image.deepCopy();
        String viewer = FeedArea.viewer(request, store);
        JsonObject user = store.find("users", "qid", str(image, "qid"));
        json.add("user", user != null ? user.deepCopy() : new JsonObject());
        json.addProperty("is_like", viewer != null && has(store, "image_likes", viewer, str(image, "id")) ? 1 : 0);
        json.addProperty("rate", rarity(store, image));
        json.addProperty("ratecnt", store.where("image_rates", "image_id", str(image, "id")).size());
        List<JsonObject> comments = store.where("comments", "key", str(image, "id"));
        comments.removeIf(c -> !str(c, "parent").isEmpty());
        json.addProperty("reply", comments.size());
        return json;
    }

    /**
     * A topic's or comment's picture (TopicArea's images/topic and images/comment) as ImageParser reads it: the
     * gallery's image of that link when there is one, else the link with the size of the upload it names.
     */
    static JsonObject picture(ApiRequest request, Store store, String url) {
        JsonObject image = store.find("images", "link", url);
        if (image != null) {
            return imageJson(request, store, image);
        }
        JsonObject picture = new JsonObject();
        picture.addProperty("link", url);
        byte[] file = url.contains("uploads/") ? store.file(url.substring(url.lastIndexOf("uploads/") + "uploads/".length())) : null;
        if (file != null) {
            picture.addProperty("size", file.length);
        }
        return picture;
    }

    /** The grade with the most votes (the higher grade on a tie); the seeded "rate" while nobody voted. */
    static String rarity(Store store, JsonObject image) {
        List<JsonObject> rates = store.where("image_rates", "image_id", str(image, "id"));
        String best = str(image, "rate");
        long most = 0;
        for (String[] score : SCORES) {
            long count = rates.stream().filter(r -> score[0].equals(str(r, "score"))).count();
            if (count > 0 && count >= most) {
                most = count;
                best = score[1];
            }
        }
        return best;
    }

    private static JsonArray answers(ApiRequest request, Store store, String question) {
        String viewer = FeedArea.viewer(request, store);
        List<JsonObject> rows = store.where("image_answers", "question", question);
        rows.sort(Comparator.comparingInt((JsonObject a) -> num(a, "cnt")).reversed());
        JsonArray answers = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject answer = row.deepCopy();
            answer.addProperty("is_like", viewer != null && has(store, "image_answer_likes", viewer, "answer_id", str(row, "id")) ? 1 : 0);
            answers.add(answer);
        }
        return answers;
    }

    private static JsonObject atlas(Store store, JsonObject atlas) {
        JsonObject json = atlas.deepCopy();
        json.addProperty("count", String.valueOf(store.where("images", "atlas_id", str(atlas, "id")).size()));
        return json;
    }

    /** Adds (on) or removes the viewer's {qid, image_id} row of table for the "id" image. */
    private static Object mark(ApiRequest request, Store store, String table, boolean on) throws Handler.Refused {
        String viewer = FeedArea.loggedIn(request, store);
        String id = str(image(store, request.param("id", "")), "id");
        synchronized (store) {
            boolean has = has(store, table, viewer, id);
            if (on && !has) {
                JsonObject row = new JsonObject();
                row.addProperty("qid", viewer);
                row.addProperty("image_id", id);
                store.add(table, row);
            } else if (!on) {
                for (JsonObject row : store.where(table, "qid", viewer)) {
                    if (id.equals(str(row, "image_id"))) {
                        store.remove(table, "id", str(row, "id"));
                    }
                }
            }
        }
        return new JsonObject();
    }

    private static boolean has(Store store, String table, String viewer, String imageId) {
        return has(store, table, viewer, "image_id", imageId);
    }

    private static boolean has(Store store, String table, String viewer, String field, String value) {
        return store.where(table, "qid", viewer).stream().anyMatch(r -> value.equals(str(r, field)));
    }

    private static JsonObject image(Store store, String id) throws Handler.Refused {
        JsonObject image = store.find("images", "id", id);
        if (image == null) {
            throw new Handler.Refused(1, "图片不存在");
        }
        return image;
    }

    private static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(separator)) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static long id(JsonObject image) {
        return Long.parseLong(str(image, "id"));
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
