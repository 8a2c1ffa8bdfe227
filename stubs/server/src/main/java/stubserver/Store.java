// Stand-in for the app's server: the in-memory data (loaded from the JSON data file) and the state
// that requests change (sessions and tokens, e-mail verification codes, pending social sign-ups,
// and the teachers' notifications, scraps, favorites, settings and profile edits, gifts received).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** One login: a teacher with its current access and refresh token. */
    static final class Session {
        final int teacherId;
        String access, refresh;
        long expiresAt;
        Session(int teacherId) { this.teacherId = teacherId; }
    }

    final List<JsonObject> teachers = new ArrayList<>(), students, questions, coinTransfers;
    final JsonObject data, constants, remoteConfigs;
    final JsonArray versions, configs, withdrawalReasons;
    final int ttlSeconds, welcomeCoin, pageSize;
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();          // e-mail -> last code sent
    final Set<String> verifiedEmails = new HashSet<>();         // e-mails whose code was checked
    final Map<String, JsonObject> signups = new HashMap<>();    // sign-up token -> {provider, id, nickname}
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data) {
        this.data = data;
        teachers.addAll(list(data, "teachers"));
        students = list(data, "students");
        questions = list(data, "questions");
        coinTransfers = list(data, "coin_transfers");
        constants = obj(data, "constants");
        remoteConfigs = obj(data, "remote_configs");
        versions = arr(data, "versions");
        configs = arr(data, "configs");
        withdrawalReasons = arr(data, "withdrawal_reasons");
        ttlSeconds = data.has("token_ttl_seconds") ? data.get("token_ttl_seconds").getAsInt() : 3600;
        welcomeCoin = data.has("welcome_coin") ? data.get("welcome_coin").getAsInt() : 0;
        pageSize = data.has("page_size") ? data.get("page_size").getAsInt() : 20;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The objects of an array field, as a new list. */
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The object with this "id" in the list, else null. */
    static JsonObject find(List<JsonObject> l, long id) {
        for (JsonObject x : l) if (x.get("id").getAsLong() == id) return x;
        return null;
    }

    static String normEmail(String email) { return email == null ? null : email.trim().toLowerCase(); }

    JsonObject byEmail(String email) {
        String e = normEmail(email);
        for (JsonObject t : teachers) if (e != null && e.equals(normEmail(s(t, "email")))) return t;
        return null;
    }

    JsonObject byId(int id) { return find(teachers, id); }

    JsonObject bySocial(String provider, String socialId) {
        for (JsonObject t : teachers) if (socialId.equals(s(obj(t, "socials"), provider))) return t;
        return null;
    }

    /** Adds a new, unverified teacher with the next free id. */
    JsonObject addTeacher(String email, String password, String nickname) {
        int id = 1;
        for (JsonObject t : teachers) id = Math.max(id, t.get("id").getAsInt() + 1);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("email", email);
        t.addProperty("password", password);
        t.addProperty("nickname", nickname);
        t.addProperty("verified", false);
        t.addProperty("rejected", false);
        t.add("socials", new JsonObject());
        t.addProperty("coins", 0);
        teachers.add(t);
        return t;
    }

    /** A teacher's coins of one kind ("free", "paid", "expiring_30_days"); a plain number counts as free coins. */
    static int coins(JsonObject t, String kind) {
        JsonElement c = t.get("coins");
        if (c == null || !c.isJsonObject()) return c == null || c.isJsonNull() || !kind.equals("free") ? 0 : c.getAsInt();
        JsonElement v = c.getAsJsonObject().get(kind);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static void addFreeCoins(JsonObject t, int n) {
        if (!t.has("coins") || !t.get("coins").isJsonObject()) {
            JsonObject c = new JsonObject();
            c.addProperty("free", coins(t, "free"));
            t.add("coins", c);
        }
        t.getAsJsonObject("coins").addProperty("free", coins(t, "free") + n);
    }

    String randomToken(String prefix) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newCode() { return String.format("%06d", random.nextInt(1_000_000)); }

    /** Gives the session a fresh token pair (old ones stop working) and returns the token body. */
    JsonObject issue(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        s.access = randomToken("at_");
        s.refresh = randomToken("rt_");
        s.expiresAt = System.currentTimeMillis() + ttlSeconds * 1000L;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.access);
        o.addProperty("refreshToken", s.refresh);
        o.addProperty("expiresIn", ttlSeconds);
        return o;
    }

    /** The session of a valid, unexpired access token, else null. */
    Session session(String accessToken) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        return s != null && s.expiresAt > System.currentTimeMillis() ? s : null;
    }

    void end(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    void endAll(int teacherId) {
        for (Session s : new ArrayList<>(byRefresh.values())) if (s.teacherId == teacherId) end(s);
    }
}
