// Stand-in for the app's server: the question queue, over the Store's data (top-level key "queue").
package stubserver;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.Store.b;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;
import static stubserver.StubServer.own;

/**
 * The queue holds questions waiting for a teacher. Fetching holds the next one for the caller for
 * hold_seconds; pass puts the held one back (the caller gets it again only after the others), hide
 * puts it back and hides it from the caller for good (costing hide_coin), revert takes it out of the
 * queue with the reason given, release gives the held one back.
 */
final class QueueApi implements StubServer.Api {
    private static final String Q = "/api/v3/question/queue/";

    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        String m = r.getMethod();
        JsonObject queue = obj(s.store.data, "queue");
        if (m.equals("GET") && path.matches("/api/v2/constant/string/teacher_(report|revert)_reason"))
            return json(o("value", s(queue, seg.get(4).replace("teacher_", "").replace("_reason", "") + "_reasons")).get("value"));
        if (!path.startsWith(Q)) return null;
        JsonObject t = s.teacher(s.auth(r));
        int me = t.get("id").getAsInt();
        List<JsonObject> questions = list(queue, "questions");
        if (m.equals("GET") && path.equals(Q + "info/coin_info"))
            return json(o("view_coin", queue.get("view_coin"), "hide_coin", queue.get("hide_coin")));
        if (m.equals("POST") && path.equals(Q + "release")) {
            release(questions, me);
            return json(new JsonObject());
        }
        if (m.equals("POST") && path.matches(Q + "\\d+/revert")) {
            JsonObject q = find(questions, Long.parseLong(seg.get(4)));
            if (q == null || !b(q, "queued")) return error(404, "No such queued question", null);
            String reason = StubServer.form(r).get("reason");
            if (reason == null || reason.isBlank()) return error(400, "reason is required", null);
            q.addProperty("queued", false);
            q.remove("held_by");
            q.add("revert", o("teacher", me, "reason", reason, "at", Instant.now().toString()));
            return json(new JsonObject());
        }
        if (m.equals("POST") && path.equals(Q + "fetch")) return fetch(s, r.getRequestUrl(), t, questions, queue);
        return null;
    }

    private static void release(List<JsonObject> questions, int me) {
        for (JsonObject q : questions)
            if (q.has("held_by") && q.get("held_by").getAsInt() == me) q.remove("held_by");
    }

    private MockResponse fetch(StubServer s, HttpUrl u, JsonObject t, List<JsonObject> questions, JsonObject queue) {
        int me = t.get("id").getAsInt();
        String prevId = u.queryParameter("prev_id"), prevAction = u.queryParameter("prev_action");
        if (prevId != null && prevAction != null) {
            JsonObject prev = find(questions, Long.parseLong(prevId));
            if (prev == null || !prev.has("held_by") || prev.get("held_by").getAsInt() != me)
                return json(o("success", false, "error", "That question is no longer yours."));
            if (prevAction.equals("hide")) {
                own(t, "queue_hidden").add(prev.get("id"));
                Store.addFreeCoins(t, -queue.get("hide_coin").getAsInt());
            } else own(t, "queue_passed").add(prev.get("id"));
        }
        release(questions, me);
        boolean targeted = Boolean.parseBoolean(u.queryParameter("is_tqt"));
        JsonObject pick = null;
        for (int round = 0; round < 2 && pick == null; round++)
            for (JsonObject q : questions) {
                if (!b(q, "queued") || q.has("held_by") || own(t, "queue_hidden").contains(q.get("id"))) continue;
                if (targeted && (!q.has("target_teacher") || q.get("target_teacher").getAsInt() != me)) continue;
                if (round == 0 && own(t, "queue_passed").contains(q.get("id"))) continue;
                pick = q;
                break;
            }
        if (pick == null) return json(o("success", false, "error", "No questions are waiting right now."));
        pick.addProperty("held_by", me);
        own(t, "queue_passed").remove(pick.get("id"));
        boolean first = !b(t, "queue_fetched");
        t.addProperty("queue_fetched", true);
        return json(o("success", true, "is_targeted", pick.has("target_teacher"), "is_first", first,
                "question", dto(s, pick), "remaining", queue.get("hold_seconds")));
    }

    /** QuestionDto of a queued question. */
    private static JsonObject dto(StubServer s, JsonObject q) {
        JsonObject d = o("id", q.get("id"), "author", s.author(q), "created_at", q.get("created_at"), "updated_at", q.get("created_at"),
                "state_code", "Q");
        for (String k : new String[]{"content", "subject", "subject_text", "subject_name", "grade_category", "question_type",
                "question_image_key", "extra_image_keys", "reward_coin", "coin_count", "reward_point", "chat_room"})
            if (q.has(k)) d.add(k, q.get(k));
        return d;
    }
}
