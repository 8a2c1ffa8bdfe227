// Stand-in for the app's server: the pick-question (targeted question) settings, over the Store's data
// (top-level key "pick_setting": the description constant, the coins a teacher may ask, the subject
// picker tree, and each teacher's chosen subject ids and coin). Push tokens and coin gifts are in StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.Store.arr;
import static stubserver.Store.obj;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;

final class PushApi implements StubServer.Api {
    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        String m = r.getMethod();
        JsonObject pick = obj(s.store.data, "pick_setting");
        if (m.equals("GET") && path.equals("/api/v2/constant/string/target_question_garnet_setting"))
            return json(pick.get("description"));
        boolean picker = path.equals("/api/v3/curriculum/target_question/picker"), allow = path.equals("/api/v3/curriculum/target_question/allow");
        boolean detail = path.matches("/api/v3/future/question/\\d+/target_question_setting_detail");
        boolean create = path.equals("/api/v3/future/question/target_question_setting_create");
        if (!picker && !allow && !detail && !create) return null;
        int me = s.teacher(s.auth(r)).get("id").getAsInt();
        JsonObject mine = mine(pick, me);
        if (picker && m.equals("GET")) return json(picker(arr(pick, "subjects"), ids(mine)));
        if (allow && m.equals("POST")) {
            Set<Integer> known = new HashSet<>();
            collect(arr(pick, "subjects"), known);
            JsonArray chosen = new JsonArray();
            String text = StubServer.form(r).getOrDefault("ids", "");
            for (String id : text.isBlank() ? new String[0] : text.split(",")) {
                int n = Integer.parseInt(id.trim());
                if (!known.contains(n)) return error(400, "No such subject " + n, null);
                chosen.add(n);
            }
            mine.add("subject_ids", chosen);
            return json(new JsonObject());
        }
        if (detail && m.equals("GET")) {
            int id = Integer.parseInt(seg.get(4));
            if (id != me) return error(403, "Only your own setting can be read", null);
            return json(o("coin", mine.has("coin") ? mine.get("coin") : 0, "id", me, "language_code", "ko", "teacher_profile", me));
        }
        if (create && m.equals("POST")) {
            JsonElement coin = StubServer.body(r).get("coin");
            if (coin == null || !arr(pick, "coins").contains(coin)) return error(400, "coin must be one of " + arr(pick, "coins"), null);
            mine.add("coin", coin);
            return json(new JsonObject());
        }
        return error(405, "Method not allowed", null);
    }

    /** This teacher's setting, created empty on first use. */
    private static JsonObject mine(JsonObject pick, int me) {
        JsonObject teachers = pick.getAsJsonObject("teachers");
        if (!teachers.has(String.valueOf(me))) teachers.add(String.valueOf(me), new JsonObject());
        return teachers.getAsJsonObject(String.valueOf(me));
    }

    private static Set<Integer> ids(JsonObject mine) {
        Set<Integer> out = new HashSet<>();
        arr(mine, "subject_ids").forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    private static void collect(JsonArray items, Set<Integer> into) {
        for (JsonElement e : items) {
            into.add(e.getAsJsonObject().get("id").getAsInt());
            collect(arr(e.getAsJsonObject(), "choices"), into);
        }
    }

    /** The picker tree with "allowed" set on each subject and choice the teacher chose. */
    private static JsonArray picker(JsonArray items, Set<Integer> chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement x : items) {
            JsonObject c = x.getAsJsonObject().deepCopy();
            c.addProperty("allowed", chosen.contains(c.get("id").getAsInt()));
            if (c.has("choices") && c.get("choices").isJsonArray()) c.add("choices", picker(c.getAsJsonArray("choices"), chosen));
            out.add(c);
        }
        return out;
    }
}
