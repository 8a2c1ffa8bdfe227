// Stand-in for the app's server: what the main screen, profile and font download need beyond StubServer:
// teacher statistics, popup notices, the USIM locale log, the teacher page of the Home tab (the
// remote config zenviRex names it), the font files under font_cdn_url, and the support (contact) chat:
// POST /api/v3/chat/room/ with room_type contact gives the teacher's own room, whose socket
// (/contact/{teacher id}?token=...) sends the kept history and keeps and echoes each text the teacher sends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.HashMap;
import java.util.UUID;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubServer.body;
import static stubserver.StubServer.form;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class ScreensApi implements StubServer.Api {
    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        boolean get = r.getMethod().equals("GET");
        if (get && path.matches("/api/v3/teacher/\\d+/statistics")) {
            s.auth(r);
            JsonObject t = s.store.byId(Integer.parseInt(seg.get(3)));
            return t == null ? error(404, "No such teacher", null) : json(statistics(s, t));
        }
        if (get && path.equals("/api/v3/notice/popup/teacher")) {
            s.auth(r);
            JsonArray out = new JsonArray();
            list(s.store.data, "popup_notices").forEach(out::add);
            return json(out);
        }
        if (r.getMethod().equals("POST") && path.equals("/api/v3/log/usim")) {
            s.teacher(s.auth(r)).add("usim_locale", body(r).get("locale"));
            return json(new JsonObject());
        }
        if (get && path.equals("/qna/teacher")) {
            String page = s(s.store.data, "qna_teacher_page");
            return page == null ? error(404, "No teacher page", null)
                    : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
        }
        if (get && seg.size() > 1 && seg.get(0).equals("fonts")) {
            String font = s(obj(s.store.data, "font_files"), path.substring("/fonts/".length()));
            return font == null ? error(404, "No font " + path, null)
                    : new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(font);
        }
        if (r.getMethod().equals("POST") && path.equals("/api/v3/chat/room")) {
            Map<String, String> f = form(r);
            if (!"contact".equals(f.get("room_type"))) return null;
            int id = s.auth(r).teacherId;
            return json(o("id", id, "version", f.get("version"), "room_type", "contact", "websocket_url", s.baseUrl() + "contact/" + id,
                    "another_selves", List.of(id), "is_teacher_unread", false));
        }
        if (get && path.matches("/contact/\\d+")) {
            Store.Session session = s.store.session(r.getRequestUrl().queryParameter("token"));
            if (session == null) return error(401, "Authentication credentials are missing or invalid", null);
            if (session.teacherId != Integer.parseInt(seg.get(1))) return error(403, "Not your contact room", null);
            JsonObject t = s.teacher(session);
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override public void onOpen(WebSocket ws, Response response) {
                    synchronized (s) { ws.send(o("type", "messages", "messages", StubServer.own(t, "contact_messages")).toString()); }
                }
                @Override public void onMessage(WebSocket ws, String text) {
                    synchronized (s) {
                        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                        if (!"send_messages".equals(s(frame, "type"))) return;
                        JsonArray out = new JsonArray();
                        for (JsonElement e : frame.getAsJsonArray("messages")) {
                            String said = s(e.getAsJsonObject(), "text");
                            if (said == null || said.isBlank()) continue;
                            JsonObject m = o("type", "text", "text", said, "token", UUID.randomUUID().toString(), "created_at", Instant.now().toString(),
                                    "source", o("type", "user", "user", StubServer.user(t)));
                            StubServer.own(t, "contact_messages").add(m);
                            out.add(m);
                        }
                        ws.send(o("type", "messages", "messages", out).toString());
                    }
                }
            });
        }
        return null;
    }

    /** TeacherStatisticsDto over the teacher's answered questions: counts, ratings and the most answered subject. */
    static JsonObject statistics(StubServer s, JsonObject t) {
        int answers = 0, rated = 0, rejected = 0, likes = 0, points = 0;
        float sum = 0;
        Map<String, Integer> subjects = new HashMap<>();
        JsonObject top = null;
        for (JsonObject q : s.answered(t.get("id").getAsInt())) {
            JsonObject a = obj(q, "answer");
            answers++;
            points += q.has("reward_point") ? q.get("reward_point").getAsInt() : 0;
            if ("R".equals(s(a, "state_code"))) rejected++;
            if (a.has("rating") && !a.get("rating").isJsonNull()) {
                int rating = a.get("rating").getAsInt();
                rated++;
                sum += rating;
                if (rating == 5) likes++;
            }
            int n = subjects.merge(s(q, "subject_text"), 1, Integer::sum);
            if (top == null || n > subjects.get(s(top, "subject_text"))) top = q;
        }
        float average = rated == 0 ? 0 : Math.round(sum * 100 / rated) / 100f;
        return o("accumulated_answer_count", answers, "did_like", false, "did_reject", false, "like_count", likes,
                "satisfaction_summary", o("average_rating", average, "float_reject_ratio", answers == 0 ? 0 : (float) rejected / answers,
                        "rank", rated == 0 ? null : average >= 4.5 ? "S" : average >= 4 ? "A" : "B", "rank_point", points,
                        "rating_count", rated, "satisfaction_rating", average * 20),
                "specialty_subject", top == null ? null : o("subject_id", top.get("subject"), "subject_name", top.get("subject_text")));
    }
}
