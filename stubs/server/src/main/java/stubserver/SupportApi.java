// Stand-in for the app's server: support, feedback, FAQ, reports and notices, over the Store's data,
// and the help and FAQ web pages (data key web_pages) at pages/{name}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class SupportApi implements StubServer.Api {
    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        String m = r.getMethod();
        boolean get = m.equals("GET");
        switch (m + " " + path) {
            case "GET /api/v3/support/feedback/category": return json(categories(s));
            case "GET /api/v3/support/feedback": {
                JsonObject t = s.teacher(s.auth(r));
                JsonArray out = new JsonArray();
                StubServer.sorted(list(t, "feedbacks"), "created_at", null).forEach(out::add);
                return json(out);
            }
            case "POST /api/v3/support/feedback": return createFeedback(s, r);
            case "GET /api/v3/notice/teacher": {
                s.auth(r);
                return s.page(StubServer.sorted(list(s.store.data, "notices"), "created_at", null), r.getRequestUrl());
            }
            default: break;
        }
        if (get && path.matches("/api/v3/notice/teacher/\\d+")) {
            s.auth(r);
            JsonObject n = find(list(s.store.data, "notices"), Long.parseLong(seg.get(4)));
            return n == null ? error(404, "No such notice", null) : json(n);
        }
        // The help and FAQ web pages that the config's zendesk_teacher_web_url and faq_web_url name.
        if (get && seg.size() == 2 && seg.get(0).equals("pages")) {
            String page = s(obj(s.store.data, "web_pages"), seg.get(1));
            return page == null ? error(404, "No page " + seg.get(1), null)
                    : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
        }
        if (get && seg.size() == 5 && path.startsWith("/api/v3/notice/hidden/")) {
            s.auth(r);
            for (JsonObject n : list(s.store.data, "hidden_notices"))
                if (seg.get(4).equals(s(n, "key"))) return json(o("id", n.get("key"), "title", n.get("title"),
                        "content", n.get("content"), "created_at", n.get("created_at"), "updated_at", n.get("updated_at")));
            return error(404, "No such notice", null);
        }
        return null;
    }

    static JsonArray categories(StubServer s) {
        return s.store.data.has("feedback_categories") ? s.store.data.getAsJsonArray("feedback_categories") : new JsonArray();
    }

    /** A feedback: a known category id and some text are required; image_keys is a comma-separated list. */
    static MockResponse createFeedback(StubServer s, RecordedRequest r) {
        JsonObject t = s.teacher(s.auth(r)), body = StubServer.body(r);
        JsonObject category = null;
        try {
            category = find(list(s.store.data, "feedback_categories"), Long.parseLong(s(body, "category")));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        if (category == null) return error(400, "A feedback category is required", null);
        String content = s(body, "content");
        if (content == null || content.isBlank()) return error(400, "The feedback text is required", null);
        JsonArray keys = new JsonArray();
        String imageKeys = s(body, "image_keys");
        if (imageKeys != null) for (String k : imageKeys.split(",")) if (!k.isBlank()) keys.add(k.trim());
        int id = 1;
        for (JsonObject other : s.store.teachers)
            for (JsonObject f : list(other, "feedbacks")) id = Math.max(id, f.get("id").getAsInt() + 1);
        JsonObject feedback = o("id", id, "author", t.get("id"), "category", category.deepCopy(), "content", content,
                "image_keys", keys, "created_at", Instant.now().toString());
        StubServer.own(t, "feedbacks").add(feedback);
        return json(201, feedback);
    }
}
