// Stand-in for the app's server: teacher verification (the school picker's lists, the verification
// request), over the Store's data (top-level key "verify").
package stubserver;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;

/**
 * Universities, their colleges and the majors under a college (or under a university without
 * colleges). The verification request takes the keys of pictures uploaded through the shared
 * upload (ChatApi: generatePutSignedUri, then PUT); the profile update (PUT user/me, answered by
 * the core) also records the major and the admission year as the teacher's university.
 */
final class VerifyApi implements StubServer.Api {
    private static final String U = "/api/v3/future/university";
    private static final String[] IMAGE_KEYS = {"university_idcard_image_key", "idcard_image_key", "doc_image_key"};

    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        String m = r.getMethod();
        JsonObject verify = obj(s.store.data, "verify");
        // Pictures come through the shared upload (generatePutSignedUri, then PUT), recorded under "uploaded_images".
        JsonObject uploads = obj(s.store.data, "uploaded_images");
        if (m.equals("GET") && path.equals(U)) {
            s.auth(r);
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject u : list(verify, "universities"))
                out.add(o("id", u.get("id"), "university", u.get("name"), "has_colleges", u.get("has_colleges")));
            return json(out);
        }
        if (m.equals("GET") && path.equals(U + "/college")) {
            s.auth(r);
            String name = r.getRequestUrl().queryParameter("name");
            JsonObject univ = null;
            for (JsonObject u : list(verify, "universities")) if (String.valueOf(name).equals(s(u, "name"))) univ = u;
            if (univ == null) return error(404, "No such university", null);
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject c : list(verify, "colleges"))
                if (c.get("university").getAsInt() == univ.get("id").getAsInt()) out.add(o("id", c.get("id"), "college", c.get("college")));
            return json(out);
        }
        if (m.equals("GET") && path.matches(U + "/\\d+/major")) {
            s.auth(r);
            int parent = Integer.parseInt(seg.get(4));
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject x : list(verify, "majors"))
                if (x.get("parent").getAsInt() == parent) out.add(o("id", x.get("id"), "major", x.get("major")));
            return json(out);
        }
        if (m.equals("POST") && path.equals("/api/v3/future/teacher/university/verification")) {
            JsonObject t = s.teacher(s.auth(r)), body = StubServer.body(r), images = new JsonObject();
            for (String k : IMAGE_KEYS) {
                String key = s(body, k);
                if (key == null || key.isBlank()) continue;
                if (!uploads.has(key)) return error(400, "No uploaded picture " + key, null);
                images.addProperty(k, key);
            }
            if (images.size() == 0) return error(400, "A student card, or an ID card and a certificate, is required", null);
            images.addProperty("locale", s(t, "locale"));
            t.add("verification_images", images);
            t.addProperty("rejected", false);
            t.addProperty("verification_requested_at", Instant.now().toString());
            return json(new JsonObject());
        }
        if (m.equals("PUT") && path.equals("/api/v3/user/me")) recordUniversity(s, r, verify);
        return null;
    }

    /** The major and admission year of a profile update become the teacher's university; the core answers the request. */
    private static void recordUniversity(StubServer s, RecordedRequest r, JsonObject verify) {
        String majorId = null, year = null, email = null;
        for (String pair : r.getBody().clone().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (k.equals("major_id")) majorId = v;
            if (k.equals("admission_year")) year = v;
            if (k.equals("email")) email = v;
        }
        JsonObject t = s.teacher(s.auth(r));
        if (email != null && !email.isBlank()) t.addProperty("email", email);
        if (majorId == null) return;
        JsonObject major = find(list(verify, "majors"), Long.parseLong(majorId));
        if (major == null) throw new StubServer.Fail(error(400, "No such major", null));
        int parent = major.get("parent").getAsInt();
        JsonObject college = find(list(verify, "colleges"), parent);
        JsonObject univ = find(list(verify, "universities"), college != null ? college.get("university").getAsInt() : parent);
        t.add("university", o("id", univ.get("id"), "name", univ.get("name"), "college", college == null ? null : college.get("college"),
                "major", major.get("major"), "major_id", major.get("id"), "admission_year", year == null || year.isBlank() ? null : Integer.parseInt(year)));
        t.addProperty("major", s(major, "major"));
    }
}
