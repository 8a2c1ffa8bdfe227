// Stand-in for the app's server: the answer chat and its socket, over the Store's data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.Store.b;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;

/**
 * A room per question (the question's chat_room.id, socket at /room/{id}?token=...): its messages are
 * kept in the question ("messages", as the past-question view reads them) and relayed to everyone in
 * the room. Frames are {"type": ...} objects: the app sends send_messages (texts, image keys and
 * answer$ actions), update_status, pong and noop; the room answers with room_states, messages
 * (instant_command ones carry the lock timer and close), status_update, toast, error and ping.
 * start_answer takes the question (lock timer of chat.answer_seconds), extend buys chat.extend_seconds
 * for chat.extend_coin, submit_answer stores the answer (state_code A, the question joins the teacher's
 * questions), release and an expired lock put it back in the queue, revert takes it out with a reason,
 * report_question records the report. Image uploads: generatePutSignedUri, then a PUT of the file, served back at images/{key};
 * the data's own image keys (the questions' pictures, the shop's pictures) are served there as one placeholder picture,
 * and also at picture-bucket/{key}, the picture CDN's path, for the requests that the start's proxy setting sends here.
 */
final class ChatApi implements StubServer.Api {
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** The plain picture (placeholder.png beside this class) served for the data's own image keys. */
    private static final byte[] PLACEHOLDER = placeholder();

    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        String m = r.getMethod();
        if (m.equals("GET") && path.matches("/cloud-service/v1/storages/[^/]+/generatePutSignedUri")) {
            s.auth(r);
            String key = seg.get(3) + "/" + UUID.randomUUID() + ".jpg";
            String url = s.baseUrl() + "images/" + key;
            return json(o("signedUri", s.baseUrl() + "uploads/" + key, "objectUuid", key, "objectUri", url, "originUri", url));
        }
        if (m.equals("PUT") && path.startsWith("/uploads/")) {
            JsonObject images = obj(s.store.data, "uploaded_images");
            if (!s.store.data.has("uploaded_images")) s.store.data.add("uploaded_images", images);
            images.addProperty(path.substring("/uploads/".length()), r.getBodySize());
            pictures.put(path.substring("/uploads/".length()), r.getBody().clone().readByteArray());
            return json(new JsonObject());
        }
        // An uploaded picture is served at its objectUri, as the chat shows it; any other image key the data
        // names (a question's pictures, an upload it keeps without its file) gets the placeholder picture.
        if (m.equals("GET") && (path.startsWith("/images/") || path.startsWith("/picture-bucket/"))) {
            String key = path.substring(path.indexOf('/', 1) + 1);
            if (pictures.containsKey(key))
                return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(pictures.get(key)));
            if (named(s, key)) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PLACEHOLDER));
        }
        if (!path.matches("/room/\\d+")) return null;
        Store.Session session = s.store.session(r.getRequestUrl().queryParameter("token"));
        if (session == null) return error(401, "Authentication credentials are missing or invalid", null);
        JsonObject q = room(s, Integer.parseInt(seg.get(1)));
        if (q == null) return error(404, "No such chat room", null);
        if (!"websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) return error(400, "A websocket upgrade is expected", null);
        int me = session.teacherId, roomId = Integer.parseInt(seg.get(1));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                synchronized (s) {
                    sockets.computeIfAbsent(roomId, k -> new ArrayList<>()).add(ws);
                    expire(s, q);
                    ws.send(states(q, me).toString());
                    ws.send(o("type", "messages", "messages", history(s, q)).toString());
                    ws.send(o("type", "ping", "identifier", UUID.randomUUID().toString()).toString());
                }
            }
            @Override public void onMessage(WebSocket ws, String text) {
                synchronized (s) {
                    expire(s, q);
                    frame(s, q, roomId, me, ws, JsonParser.parseString(text).getAsJsonObject());
                }
            }
            @Override public void onClosed(WebSocket ws, int code, String reason) { leave(s, roomId, ws); }
            @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { leave(s, roomId, ws); }
        });
    }

    /** Whether the data names this image key: a question's picture (queued or answered), a kept upload or a shop's picture here. */
    private static boolean named(StubServer s, String key) {
        if (obj(s.store.data, "uploaded_images").has(key)) return true;
        JsonObject shop = obj(s.store.data, "shop");
        for (String[] field : new String[][] {{"brands", "brand_img"}, {"products", "product_img"}, {"coupons", "coupon_img"}})
            for (JsonObject o : list(shop, field[0]))
                if ((s.baseUrl() + "images/" + key).equals(s(o, field[1]))) return true;
        List<JsonObject> all = new ArrayList<>(list(obj(s.store.data, "queue"), "questions"));
        all.addAll(s.store.questions);
        for (JsonObject q : all)
            if (key.equals(s(q, "question_image_key")) || q.has("extra_image_keys") && q.getAsJsonArray("extra_image_keys").contains(new JsonPrimitive(key)))
                return true;
        return false;
    }

    private void leave(StubServer s, int roomId, WebSocket ws) {
        synchronized (s) {
            List<WebSocket> in = sockets.get(roomId);
            if (in != null) in.remove(ws);
        }
    }

    /** The question whose chat_room.id is roomId: first the queue's, then the answered ones. */
    private static JsonObject room(StubServer s, int roomId) {
        List<JsonObject> all = new ArrayList<>(list(obj(s.store.data, "queue"), "questions"));
        all.addAll(s.store.questions);
        for (JsonObject q : all)
            if (q.has("chat_room") && q.getAsJsonObject("chat_room").get("id").getAsInt() == roomId) return q;
        return null;
    }

    private static byte[] placeholder() {
        try (InputStream in = ChatApi.class.getResourceAsStream("placeholder.png")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject chat(StubServer s) { return obj(s.store.data, "chat"); }

    private void frame(StubServer s, JsonObject q, int roomId, int me, WebSocket ws, JsonObject f) {
        switch (s(f, "type")) {
            case "send_messages":
                for (JsonElement e : f.getAsJsonArray("messages")) send(s, q, roomId, me, ws, e.getAsJsonObject());
                return;
            case "update_status": {
                // Presence and typing go to the others in the room.
                JsonObject status = f.getAsJsonObject("status").deepCopy();
                status.add("source", source(s, me));
                q.add("teacher_status", status);
                for (WebSocket other : sockets.getOrDefault(roomId, List.of()))
                    if (other != ws) other.send(o("type", "status_update", "status", status).toString());
                return;
            }
            case "pong":
                q.addProperty("last_pong", s(f, "identifier"));
                return;
            case "noop":
                return;
            default:
                ws.send(o("type", "error", "error", "Unknown frame " + s(f, "type")).toString());
        }
    }

    private void send(StubServer s, JsonObject q, int roomId, int me, WebSocket ws, JsonObject m) {
        String code = s(m, "code");
        JsonObject extras = m.has("extras") && m.get("extras").isJsonObject() ? m.getAsJsonObject("extras") : new JsonObject();
        JsonObject t = s.store.byId(me);
        if (code == null) {
            if (!solver(q, me)) { ws.send(o("type", "toast", "text", "This question is not yours.").toString()); return; }
            String key = s(m, "image_key");
            JsonObject msg = key != null
                    ? message("image", me, s, "preview_image_url", s.baseUrl() + "images/" + key, "original_content_url", s.baseUrl() + "images/" + key)
                    : message("text", me, s, "text", s(m, "text"));
            relay(q, roomId, msg);
            return;
        }
        switch (code) {
            case "answer$start_answer":
                boolean free = b(q, "queued") && (!q.has("held_by") || q.get("held_by").getAsInt() == me);
                if (!solver(q, me) && !free) { ws.send(o("type", "toast", "text", "This question is not available.").toString()); return; }
                if (!solver(q, me)) {
                    q.addProperty("teacher", me);
                    q.addProperty("queued", false);
                    q.remove("held_by");
                    q.addProperty("answer_status", "answer");
                    q.addProperty("lock_until", Instant.now().plusSeconds(chat(s).get("answer_seconds").getAsLong()).toString());
                }
                broadcast(roomId, states(q, me));
                return;
            case "answer$request_lock_timer":
                if (solver(q, me) && "answer".equals(s(q, "answer_status"))) ws.send(command(s, "set_lock_timer", o("remaining", remaining(q))).toString());
                return;
            case "answer$extend": {
                if (!solver(q, me) || !"answer".equals(s(q, "answer_status"))) return;
                int coin = chat(s).get("extend_coin").getAsInt(), age = chat(s).get("extend_seconds").getAsInt();
                if (Store.coins(t, "free") < coin) { ws.send(o("type", "toast", "text", "Not enough coins to extend.").toString()); return; }
                Store.addFreeCoins(t, -coin);
                q.addProperty("lock_until", Instant.parse(s(q, "lock_until")).plusSeconds(age).toString());
                ws.send(command(s, "set_lock_timer", o("remaining", remaining(q), "extend_coin", coin, "extend_age", age)).toString());
                return;
            }
            case "answer$submit_answer": {
                if (!solver(q, me) || !"answer".equals(s(q, "answer_status"))) { ws.send(o("type", "error", "error", "Nothing to submit").toString()); return; }
                JsonArray replies = extras.has("replies") ? extras.getAsJsonArray("replies") : new JsonArray();
                if (replies.size() == 0) { ws.send(o("type", "toast", "text", "The answer is empty.").toString()); return; }
                for (JsonElement e : replies) {
                    JsonObject reply = e.getAsJsonObject();
                    String key = s(reply, "image_key");
                    relay(q, roomId, key != null
                            ? message("image", me, s, "preview_image_url", s.baseUrl() + "images/" + key, "original_content_url", s.baseUrl() + "images/" + key)
                            : message("text", me, s, "text", s(reply, "content")));
                }
                String now = Instant.now().toString();
                q.add("answer", o("id", 70000 + q.get("id").getAsInt(), "state_code", "A", "rating", null, "is_auto_rating", false,
                        "review_message", null, "updated_at", now, "replies", replies));
                q.addProperty("state_code", "A");
                q.addProperty("answer_status", "followup");
                q.remove("lock_until");
                if (!s.store.questions.contains(q)) s.store.questions.add(q);
                relay(q, roomId, command(s, "clear_lock_timer", new JsonObject()).getAsJsonArray("messages").get(0).getAsJsonObject());
                broadcast(roomId, states(q, me));
                return;
            }
            case "answer$release":
            case "answer$revert_question": {
                if (!solver(q, me) || !"answer".equals(s(q, "answer_status"))) return;
                boolean revert = code.equals("answer$revert_question");
                if (revert) q.add("revert", o("teacher", me, "reason", s(extras, "reason"), "at", Instant.now().toString()));
                giveUp(q, !revert);
                broadcast(roomId, states(q, me));
                if (revert) ws.send(command(s, "close_window", new JsonObject()).toString());
                return;
            }
            case "answer$report_question": {
                if (!q.has("reports")) q.add("reports", new JsonArray());
                q.getAsJsonArray("reports").add(o("teacher", me, "reason", s(extras, "reason"), "at", Instant.now().toString()));
                ws.send(o("type", "toast", "text", "The report was sent.").toString());
                return;
            }
            default:
                ws.send(o("type", "error", "error", "Unknown action " + code).toString());
        }
    }

    private static boolean solver(JsonObject q, int me) { return q.has("teacher") && !q.get("teacher").isJsonNull() && q.get("teacher").getAsInt() == me; }

    /** Gives the question up: back to the queue (or out of it after a revert), the room closed. */
    private static void giveUp(JsonObject q, boolean requeue) {
        q.remove("teacher");
        q.remove("lock_until");
        q.addProperty("queued", requeue);
        q.addProperty("answer_status", "closed");
    }

    /** A lock that ran out gives the question up, as the app's countdown does. */
    private void expire(StubServer s, JsonObject q) {
        if ("answer".equals(s(q, "answer_status")) && q.has("lock_until") && remaining(q) <= 0) giveUp(q, true);
    }

    private static long remaining(JsonObject q) {
        return Math.max(0, Instant.parse(s(q, "lock_until")).getEpochSecond() - Instant.now().getEpochSecond());
    }

    /** room_states for this teacher: the answer state, the input kind and the back-press handler. */
    private static JsonObject states(JsonObject q, int me) {
        String status = solver(q, me) || "closed".equals(s(q, "answer_status")) ? s(q, "answer_status") : "closed";
        if (status == null) status = "closed";
        String input = status.equals("answer") ? "answer_editor" : status.equals("followup") ? "chat" : "hidden";
        JsonArray out = new JsonArray();
        out.add(o("name", "answer", "is_answer_state", true, "status_code", status));
        out.add(o("name", "input", "is_chat_input_type", true, "chat_input_type", input));
        out.add(o("name", "back", "is_back_pressed_handler", true, "back_pressed_handler", status.equals("answer") ? "warn_discard_answer" : "close"));
        return o("type", "room_states", "room_states", out);
    }

    /** The kept messages; the first open starts them with the student's question (text and pictures). */
    private static JsonArray history(StubServer s, JsonObject q) {
        if (!q.has("messages")) {
            JsonArray start = new JsonArray();
            int student = q.get("student").getAsInt();
            if (s(q, "content") != null) start.add(message("text", -student, s, "text", s(q, "content")));
            List<String> keys = new ArrayList<>();
            if (s(q, "question_image_key") != null) keys.add(s(q, "question_image_key"));
            if (q.has("extra_image_keys")) q.getAsJsonArray("extra_image_keys").forEach(k -> keys.add(k.getAsString()));
            for (String key : keys)
                start.add(message("image", -student, s, "preview_image_url", s.baseUrl() + "images/" + key, "original_content_url", s.baseUrl() + "images/" + key));
            q.add("messages", start);
        }
        return q.getAsJsonArray("messages");
    }

    private void relay(JsonObject q, int roomId, JsonObject msg) {
        if (!s(msg, "type").equals("instant_command")) q.getAsJsonArray("messages").add(msg);
        JsonArray one = new JsonArray();
        one.add(msg);
        broadcast(roomId, o("type", "messages", "messages", one));
    }

    private void broadcast(int roomId, JsonObject frame) {
        for (WebSocket ws : sockets.getOrDefault(roomId, List.of())) ws.send(frame.toString());
    }

    /** A chat message; a negative user id is a student. */
    private static JsonObject message(String type, int user, StubServer s, Object... kv) {
        JsonObject m = o("type", type, "token", UUID.randomUUID().toString(), "source", source(s, user), "created_at", Instant.now().toString());
        for (int i = 0; i < kv.length; i += 2) m.add((String) kv[i], o("v", kv[i + 1]).get("v"));
        return m;
    }

    private static JsonObject source(StubServer s, int user) {
        JsonObject u = user < 0 ? Store.find(s.store.students, -user) : s.store.byId(user);
        return o("type", "user", "user", o("id", Math.abs(user), "nickname", u == null ? null : u.get("nickname"),
                "profile_image_url", u == null ? null : u.get("profile_image_url"), "grade", u == null ? null : u.get("grade"), "is_staff", false));
    }

    private static JsonObject command(StubServer s, String action, JsonObject payload) {
        JsonObject m = o("type", "instant_command", "token", UUID.randomUUID().toString(), "action", action, "payload", payload,
                "created_at", Instant.now().toString());
        JsonArray one = new JsonArray();
        one.add(m);
        return o("type", "messages", "messages", one);
    }
}
