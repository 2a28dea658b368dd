// Stand-in for the app's HTTP API (test-only): app configuration, update check, user counters and
// image upload.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store keys: value "app_config" (the config object), table "releases" ({version_code, version_name,
 * url, size, …}), tables "topics", "comments", "boards" (rows with "qid"), "follows" ({qid,
 * follow_qid}), "users" ({qid, magic, magic_voucher}).
 */
public class AppArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("app/config", (request, store) -> {
            JsonElement config = store.get("app_config");
            return config != null ? config : new JsonObject();
        });
        // The newest release, only when it is newer than the asking client.
        server.route("app/update", (request, store) -> {
            JsonObject newest = null;
            for (JsonObject release : store.all("releases")) {
                if (newest == null || release.get("version_code").getAsInt() > newest.get("version_code").getAsInt()) {
                    newest = release;
                }
            }
            if (newest == null || newest.get("version_code").getAsInt() <= request.intParam("version_code", 0)) {
                return new JsonObject();
            }
            return newest;
        });
        server.route("stat/simple", (request, store) -> {
            String qid = request.param("qids", "");
            JsonObject user = store.find("users", "qid", qid);
            JsonObject counts = new JsonObject();
            counts.addProperty("fans", store.where("follows", "follow_qid", qid).size());
            counts.addProperty("care", store.where("follows", "qid", qid).size());
            counts.addProperty("topic", store.where("topics", "qid", qid).size());
            counts.addProperty("comment", store.where("comments", "qid", qid).size());
            counts.addProperty("board", store.where("boards", "qid", qid).size());
            counts.addProperty("magic", user != null && user.has("magic") ? user.get("magic").getAsInt() : 0);
            counts.addProperty("magic_voucher", user != null && user.has("magic_voucher") ? user.get("magic_voucher").getAsInt() : 0);
            return counts;
        });
        server.route("upload/image", (request, store) -> {
            byte[] image = request.files.get("image");
            if (image == null) {
                throw new Handler.Refused(1, "no image");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", request.baseUrl + "uploads/" + store.saveFile(image));
            return data;
        });
        server.route("uploads/*", (request, store) -> {
            byte[] file = store.file(request.path.substring("uploads/".length()));
            if (file == null) {
                throw new IllegalArgumentException("no file " + request.path);
            }
            return file;
        });
    }
}
