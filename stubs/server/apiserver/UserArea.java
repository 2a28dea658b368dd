// Stand-in for the app's HTTP API (test-only): sign-in sessions (user/login, user/visitorlogin,
// user/logout) and the video upload token and upload.
package apiserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Store keys: table "users" ({qid, nick_name, face_url, sex, phone_num, signature, identity}),
 * "sessions" ({qid, t}), "guests" (one row per visitor qid), "videos" ({id, token, name, size, type, qid, file}).
 * The account SDK stand-in hands the app a Q cookie "u=<account>&qid=<qid>" and a T cookie; a login
 * with them opens a session for that qid, creating the user on first login ("new": 1).
 */
public class UserArea implements Area {
    @Override
    public void register(ApiServer server) {
        server.route("user/login", (request, store) -> {
            String qid = qidOf(request);
            String t = request.cookies.get("T");
            if (qid == null || (t == null && request.params.get("qid") == null)) {
                throw new Handler.Refused(10001, "not signed in");
            }
            return open(store, qid, t, request.param("nick_name", null));
        });
        server.route("user/visitorlogin", (request, store) -> {
            if (request.param("sign", null) == null || request.param("ts", null) == null) {
                throw new Handler.Refused(10002, "unsigned");
            }
            return open(store, "guest" + store.add("guests", new JsonObject()).get("id").getAsString(), null, null);
        });
        server.route("user/logout", (request, store) -> {
            String qid = qidOf(request);
            if (qid == null || store.remove("sessions", "qid", qid) == 0) {
                throw new Handler.Refused(10001, "not signed in");
            }
            return new JsonObject();
        });
        server.route("video/token", (request, store) -> {
            String qid = signedIn(request, store);
            JsonObject video = new JsonObject();
            video.addProperty("token", UUID.randomUUID().toString());
            video.addProperty("name", request.param("video", ""));
            video.addProperty("size", request.intParam("size", 0));
            video.addProperty("type", request.param("type", "video"));
            video.addProperty("qid", qid);
            store.add("videos", video);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", video.get("id").getAsString());
            answer.addProperty("token", video.get("token").getAsString());
            answer.addProperty("status", 0);
            return answer;
        });
        server.route("upload/video", (request, store) -> {
            JsonObject video = store.find("videos", "token", request.param("token", ""));
            byte[] file = request.files.get("file");
            if (video == null || file == null) {
                throw new Handler.Refused(1, "bad upload");
            }
            video.addProperty("file", store.saveFile(file));
            JsonObject answer = new JsonObject();
            answer.addProperty("vid", video.get("id").getAsString());
            answer.addProperty("url", request.baseUrl + "uploads/" + video.get("file").getAsString());
            return answer;
        });
    }

    /** The qid of the Q cookie, else of the "qid" parameter a guest sends. */
    static String qidOf(ApiRequest request) {
        String q = request.cookies.get("Q");
        if (q != null && q.contains("qid=")) {
            return q.substring(q.indexOf("qid=") + 4).split("&")[0];
        }
        return request.params.get("qid");
    }

    /** The qid of a request that carries an open session; refused (errno 10001) otherwise. */
    static String signedIn(ApiRequest request, Store store) throws Handler.Refused {
        String qid = qidOf(request);
        if (qid == null || store.find("sessions", "qid", qid) == null) {
            throw new Handler.Refused(10001, "not signed in");
        }
        return qid;
    }

    private static JsonObject open(Store store, String qid, String t, String nickName) {
        JsonObject user = store.find("users", "qid", qid);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("qid", qid);
            user.addProperty("nick_name", nickName == null ? qid : nickName);
            store.add("users", user);
        }
        store.remove("sessions", "qid", qid);
        JsonObject session = new JsonObject();
        session.addProperty("qid", qid);
        session.addProperty("t", t == null ? "" : t);
        store.add("sessions", session);
        JsonObject data = user.deepCopy();
        data.addProperty("new", created ? 1 : 0);
        data.addProperty("im_name", qid);
        data.addProperty("im_password", Integer.toHexString(qid.hashCode()));
        return data;
    }
}
