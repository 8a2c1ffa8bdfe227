// Stand-in for the app's server: its own API (pref base_url), the config API (pref base_config_url)
// and the config-service, served by one MockWebServer on localhost. Every answer is computed from
// the in-memory Store (loaded from a JSON data file) and the request; logins, sign-ups, codes,
// logouts, FCM tokens, welcome coins, log calls and unregisters change what later requests return,
// and so do notification reads and deletes, scraps, queue settings, profile edits and gift receipts.
// Lists are cursor-paged: the cursor is an offset, the next one comes in the Cursor-Next header.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.Store.Session;

import static stubserver.Store.b;
import static stubserver.Store.coins;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.normEmail;
import static stubserver.Store.obj;
import static stubserver.Store.s;

public final class StubServer extends Dispatcher implements AutoCloseable {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String AUTH = "/account-service/auth/native/";

    private final MockWebServer web = new MockWebServer();
    private final String baseUrl;
    final Store store;

    /** An error answer thrown from inside a handler. */
    static final class Fail extends RuntimeException {
        final MockResponse response;
        Fail(MockResponse response) { super(null, null, false, false); this.response = response; }
    }

    private StubServer(Path dataFile) throws IOException {
        String text = Files.readString(dataFile);
        web.setDispatcher(this);
        web.start(InetAddress.getByName("localhost"), 0);
        baseUrl = web.url("/").toString();
        try {
            // "{base_url}" in the data file stands for this server's own url (e.g. api_server_baseurl).
            store = new Store(JsonParser.parseString(text.replace("{base_url}", baseUrl)).getAsJsonObject());
        } catch (RuntimeException e) {
            web.shutdown();
            throw e;
        }
    }

    /** Loads the data file and starts on localhost on a free port. */
    public static StubServer start(Path dataFile) {
        try {
            return new StubServer(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's url, ending with "/": set it as both prefs base_url and base_config_url. */
    public String baseUrl() { return baseUrl; }

    @Override
    public void close() {
        try {
            web.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Test-only: the last e-mail verification code sent to this address, or null. */
    public synchronized String verificationCode(String email) { return store.codes.get(normEmail(email)); }

    /** Test-only: the FCM tokens a teacher uploaded, device id to registration id. */
    public synchronized Map<String, String> fcmTokens(int teacherId) {
        Map<String, String> out = new HashMap<>();
        JsonObject t = store.byId(teacherId);
        if (t != null) obj(t, "fcm").entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        return out;
    }

    /** Test-only: when the teacher last called the log endpoint (ISO-8601), or null. */
    public synchronized String lastLogTime(int teacherId) { return s(store.byId(teacherId), "last_log_time"); }

    /** Test-only: makes every access token expire now, so the next call needs a token refresh. */
    public synchronized void expireAccessTokens() { store.byAccess.values().forEach(x -> x.expiresAt = 0); }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(Path.of(args.length > 0 ? args[0] : "stubs/server/data.json"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("[stub-server] listening at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        MockResponse res;
        try {
            res = route(r);
        } catch (Fail f) {
            res = f.response;
        } catch (RuntimeException e) {
            res = error(400, "Bad request: " + e.getMessage(), null);
        }
        System.out.println("[stub-server] " + r.getMethod() + " " + target(r) + " -> " + res.getStatus().substring(9));
        return res;
    }

    /** The request's target as its request line names it: through a proxy, the whole address, which getPath() gives as "/". */
    static String target(RecordedRequest r) { return r.getRequestLine().split(" ")[1]; }

    /** A group of endpoints in a file of its own: its answer, or null when the request isn't its own. */
    interface Api { MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg); }

    private static final List<Api> APIS = List.of(new QueueApi(), new ChatApi(), new ShopApi(), new SupportApi(), new PushApi(), new VerifyApi(), new ScreensApi());

    MockResponse route(RecordedRequest r) {
        HttpUrl u = target(r).startsWith("/") ? r.getRequestUrl() : HttpUrl.get(target(r));
        List<String> seg = new ArrayList<>(u.pathSegments());
        if (!seg.isEmpty() && seg.get(seg.size() - 1).isEmpty()) seg.remove(seg.size() - 1);
        String path = "/" + String.join("/", seg), last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        for (Api api : APIS) {
            MockResponse res = api.route(this, r, path, seg);
            if (res != null) return res;
        }
        switch (r.getMethod() + " " + path) {
            case "GET /api/v3/version": return versions();
            case "GET /configs": {
                JsonArray out = new JsonArray();
                store.configs.forEach(c -> out.add(configDto(c.getAsJsonObject())));
                return json(out);
            }
            case "GET /config-service/v1/configs": return remoteConfigs(List.of());
            case "GET /config-service/v1/configs/batchGet": return remoteConfigs(u.queryParameterValues("names"));
            case "POST " + AUTH + "signup/email/check": return emailCheck(body(r));
            case "POST " + AUTH + "signup/email/verification/send": return sendCode(body(r));
            case "POST " + AUTH + "signup/email/verification/check": return checkCode(body(r));
            case "POST " + AUTH + "signup/email": return signUpEmail(body(r));
            case "POST " + AUTH + "signup/social": return signUpSocial(body(r));
            case "POST " + AUTH + "login/email": return loginEmail(body(r));
            case "POST " + AUTH + "password/recovery": return recovery(body(r));
            case "POST " + AUTH + "login/legacy_token": return loginLegacy(body(r));
            case "POST " + AUTH + "token": return refresh(body(r));
            case "GET " + AUTH + "logout": return logout(r);
            case "GET /api/v3/user/locale/locale": return locale(r, u);
            case "GET /api/v3/teacher/me": return json(teacherDto(teacher(auth(r))));
            case "GET /api/v3/teacher_university/idcard_verified": return idCardVerified(teacher(auth(r)));
            case "GET /api/v3/future/teacher/university/verification": return verifyInfo(teacher(auth(r)));
            case "POST /api/v3/device/fcm/create_or_update_android": return fcm(r);
            case "POST /api/v3/user/me/log": {
                teacher(auth(r)).addProperty("last_log_time", Instant.now().toString());
                return json(new JsonObject());
            }
            case "POST /account-service/user/unregister": return unregister(r);
            case "GET /api/v3/user/withdrawal_reason": {
                JsonArray out = new JsonArray();
                store.withdrawalReasons.forEach(e -> out.add(o("id", e.getAsJsonObject().get("id"),
                        "withdrawal_reason", e.getAsJsonObject().get("withdrawal_reason"))));
                return json(out);
            }
            case "GET /api/v3/notification": return page(sorted(list(teacher(auth(r)), "notifications"), "created_at", null), u);
            case "GET /api/v3/notification/unread_check": {
                boolean unread = false;
                for (JsonObject n : list(teacher(auth(r)), "notifications")) unread |= s(n, "read_at") == null;
                return json(o("unread_check", unread));
            }
            case "PATCH /api/v3/notification/selected_read": return selected(r, false);
            case "PATCH /api/v3/notification/selected_delete": return selected(r, true);
            case "GET /api/v3/teacher/me/favorite_student": {
                List<JsonObject> out = new ArrayList<>();
                own(teacher(auth(r)), "favorite_students").forEach(id -> out.add(find(store.students, id.getAsLong())));
                return page(out, u);
            }
            case "PUT /api/v3/user/me": return updateProfile(teacher(auth(r)), form(r));
            default: break;
        }
        boolean get = r.getMethod().equals("GET");
        if (get && path.matches("/api/v2/constant/(string|url)/[^/]+|/api/v3/constant/integer/[^/]+"))
            return constant(seg.get(3), last);
        if (get && seg.size() == 2 && seg.get(0).equals("configs"))
            return json(configDto(config(seg.get(1), u.queryParameter("locale"))));
        if (get && seg.size() == 3 && seg.get(0).equals("configs")) {
            JsonElement v = obj(config(seg.get(1), u.queryParameter("locale")), "config").get(last);
            if (v == null) throw new Fail(error(404, "No config value " + last, null));
            return json(o(last, v));
        }
        if (r.getMethod().equals("POST") && path.startsWith(AUTH + "login/social/") && seg.size() == 6)
            return loginSocial(last.toLowerCase(), body(r));
        if (get && path.matches("/coin-service/v1/wallets/[^/]+")) return json(wallet(teacher(auth(r))));
        if (path.matches("/coin-service/v1/wallets/[^/]+/giveTeacherWelcomeCoin") && r.getMethod().equals("POST"))
            return welcomeCoin(teacher(auth(r)));
        if (get && path.matches("/api/v3/teacher/\\d+")) {
            auth(r);
            JsonObject t = store.byId(Integer.parseInt(last));
            return t == null ? error(404, "No such teacher", null) : json(teacherDto(t));
        }
        String m = r.getMethod();
        if (m.equals("POST") && path.matches("/api/v3/notification/\\d+/(clicked|read)")) {
            JsonObject n = find(list(teacher(auth(r)), "notifications"), Long.parseLong(seg.get(3)));
            if (n == null) return error(404, "No such notification", null);
            String now = Instant.now().toString();
            if (last.equals("clicked")) n.addProperty("clicked_at", now);
            else if (s(n, "read_at") == null) {
                n.addProperty("read_at", now);
                n.addProperty("read_outside", Boolean.parseBoolean(form(r).get("outside")));
            }
            return json(new JsonObject());
        }
        if (get && path.matches("/api/v3/user/teacher/\\d+/review_history")) {
            auth(r);
            int id = Integer.parseInt(seg.get(4));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : sorted(answered(id), "answer", "updated_at"))
                if (s(obj(q, "answer"), "rating") != null) out.add(o("id", q.get("id"), "author", author(q), "subject_text", q.get("subject_text"), "accepted_answer", answer(q)));
            return page(out, u);
        }
        if (path.matches("/api/v3/teacher/\\d+/(accumulated_statistics|question_queue_setting)")) {
            Session session = auth(r);
            JsonObject t = store.byId(Integer.parseInt(seg.get(3)));
            if (t == null) return error(404, "No such teacher", null);
            if (last.equals("accumulated_statistics")) return get ? statistics(t) : error(405, "Method not allowed", null);
            if (!get && !m.equals("PUT")) return error(405, "Method not allowed", null);
            if (!get && t.get("id").getAsInt() != session.teacherId) return error(403, "Only your own setting can be changed", null);
            if (!get) form(r).forEach((k, v) -> {
                if (k.equals("receive_targeted_question")) t.addProperty(k, Boolean.parseBoolean(v));
                if (k.equals("curricular_coin")) t.addProperty(k, Integer.parseInt(v));
            });
            return json(o("curricular_coin", t.has("curricular_coin") ? t.get("curricular_coin") : 0,
                    "receive_targeted_question", b(t, "receive_targeted_question")));
        }
        if (path.matches("/api/v3/question/teacher/\\d+(/scrap)?")) return question(r, seg);
        if (path.matches("/api/v3/payment/credit/coin/\\d+(/receive)?")) {
            JsonObject t = teacher(auth(r)), c = find(store.coinTransfers, Long.parseLong(seg.get(5)));
            if (c == null || c.get("to").getAsInt() != t.get("id").getAsInt()) return error(404, "No such gift", null);
            if (m.equals("POST") && last.equals("receive")) {
                String msg = form(r).get("receive_message");
                if (msg == null) return error(400, "receive_message is required", null);
                if (s(c, "received_at") != null) return error(409, "Already received", null);
                c.addProperty("thank_message", msg);
                c.addProperty("received_at", Instant.now().toString());
                Store.addFreeCoins(t, c.get("count").getAsInt());
            } else if (!get || seg.size() != 6) return error(405, "Method not allowed", null);
            JsonObject sender = find(store.students, c.get("sender").getAsLong());
            return json(o("id", c.get("id"), "count", c.get("count"), "gift_message", c.get("gift_message"),
                    "thank_message", s(c, "thank_message") == null ? "" : s(c, "thank_message"),
                    "sender_nickname", s(sender, "nickname"), "created_at", c.get("created_at"), "received_at", c.get("received_at")));
        }
        return error(404, "Not found: " + m + " " + path, null);
    }

    // --- notifications, profile, past questions ----------------------------------------------------

    /** The cursor's page of the list (the cursor is an offset), with the next cursor or "None" in Cursor-Next. */
    MockResponse page(List<JsonObject> items, HttpUrl u) {
        String cursor = u.queryParameter("cursor");
        int from = Math.min(items.size(), cursor == null ? 0 : Integer.parseInt(cursor)), to = Math.min(items.size(), from + store.pageSize);
        JsonArray out = new JsonArray();
        items.subList(from, to).forEach(out::add);
        return json(out).setHeader("Cursor-Next", to < items.size() ? String.valueOf(to) : "None");
    }

    /** Newest first by the ISO-8601 time key (in the inner object, if given); internal fields are left out. */
    static List<JsonObject> sorted(List<JsonObject> items, String key, String inner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : items) {
            JsonObject c = x.deepCopy();
            c.remove("clicked_at");
            c.remove("read_outside");
            out.add(c);
        }
        out.sort(Comparator.comparing((JsonObject x) -> String.valueOf(s(inner == null ? x : obj(x, key), inner == null ? key : inner))).reversed());
        return out;
    }

    /** A teacher's array field, created empty when missing. */
    static JsonArray own(JsonObject t, String key) {
        if (!t.has(key) || !t.get(key).isJsonArray()) t.add(key, new JsonArray());
        return t.getAsJsonArray(key);
    }

    /** Marks read or deletes the selection: all but the unchecked ones with all_select, else the checked ones. */
    MockResponse selected(RecordedRequest r, boolean delete) {
        JsonArray all = own(teacher(auth(r)), "notifications");
        JsonObject body = body(r);
        Set<Long> on = new HashSet<>(), off = new HashSet<>();
        for (JsonObject st : list(body, "state")) (b(st, "checked") ? on : off).add(st.get("id").getAsLong());
        boolean allSelect = b(body, "all_select");
        String now = Instant.now().toString();
        for (var it = all.iterator(); it.hasNext(); ) {
            JsonObject n = it.next().getAsJsonObject();
            long id = n.get("id").getAsLong();
            if (allSelect ? off.contains(id) : !on.contains(id)) continue;
            if (delete) it.remove();
            else if (s(n, "read_at") == null) n.addProperty("read_at", now);
        }
        return json(new JsonObject());
    }

    MockResponse updateProfile(JsonObject t, Map<String, String> f) {
        String nick = f.get("nickname");
        if (nick != null && nick.isBlank()) return error(400, "Nickname must not be empty", null);
        if (nick != null) t.addProperty("nickname", nick.trim());
        for (String k : List.of("self_intro", "family_name", "given_name")) if (f.containsKey(k)) t.addProperty(k, f.get(k));
        String key = f.get("profile_image_key");
        if (key != null) {
            t.addProperty("profile_image_key", key.isEmpty() ? null : key);
            t.addProperty("profile_image_url", key.isEmpty() ? null : baseUrl + "images/" + key);
        }
        String others = f.get("other_profile_image_keys");
        if (others != null) {
            JsonArray a = new JsonArray();
            for (String k : others.split(",")) if (!k.isBlank()) a.add(k.trim());
            t.add("other_profile_image_keys", a);
        }
        return json(teacherDto(t));
    }

    /** The questions the teacher answered. */
    List<JsonObject> answered(int teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : store.questions) if (q.get("teacher").getAsInt() == teacherId && q.has("answer")) out.add(q);
        return out;
    }

    /** Answers and reward points per answer day: totals, daily averages and maxima. */
    MockResponse statistics(JsonObject t) {
        Map<String, int[]> days = new TreeMap<>();
        int answers = 0, points = 0, maxAnswers = 0, maxPoints = 0;
        for (JsonObject q : answered(t.get("id").getAsInt())) {
            int[] d = days.computeIfAbsent(s(obj(q, "answer"), "updated_at").substring(0, 10), k -> new int[2]);
            int p = q.has("reward_point") ? q.get("reward_point").getAsInt() : 0;
            answers++;
            points += p;
            maxAnswers = Math.max(maxAnswers, ++d[0]);
            maxPoints = Math.max(maxPoints, d[1] += p);
        }
        float n = Math.max(1, days.size());
        return json(o("answer_info", o("accumulated_answer_count", answers, "avg_daily_answer_count", Math.round(answers * 100 / n) / 100f,
                        "max_daily_answer_count", maxAnswers),
                "point_info", o("accumulated_acquisition_point", points, "avg_daily_point", Math.round(points * 100 / n) / 100f,
                        "max_daily_daily_point", maxPoints)));
    }

    /** MessageSourceUserDto of a student (the question's author) or a teacher. */
    static JsonObject user(JsonObject u) {
        return u == null ? null : o("id", u.get("id"), "grade", u.get("grade"), "is_staff", false, "nickname", u.get("nickname"),
                "profile_image_url", u.get("profile_image_url"));
    }

    JsonObject author(JsonObject q) { return user(find(store.students, q.get("student").getAsLong())); }

    /** ShortAnswerDto of the question's answer, or null. */
    JsonObject answer(JsonObject q) {
        JsonObject a = q.has("answer") ? q.getAsJsonObject("answer") : null;
        return a == null ? null : o("id", a.get("id"), "state_code", a.get("state_code"), "author", user(store.byId(q.get("teacher").getAsInt())),
                "rating", a.get("rating"), "is_auto_rating", b(a, "is_auto_rating"), "review_message", a.get("review_message"), "updated_at", a.get("updated_at"), "replies", a.get("replies"));
    }

    /** The teacher's own past question (QuestionDto), and scrapping or unscrapping it. */
    MockResponse question(RecordedRequest r, List<String> seg) {
        JsonObject t = teacher(auth(r)), q = find(store.questions, Long.parseLong(seg.get(4)));
        if (q == null || q.get("teacher").getAsInt() != t.get("id").getAsInt()) return error(404, "No such question", null);
        JsonArray scraps = own(t, "scraps");
        String m = r.getMethod();
        boolean scrap = seg.size() == 6;
        if (scrap ? !m.equals("POST") && !m.equals("DELETE") : !m.equals("GET")) return error(405, "Method not allowed", null);
        if (m.equals("DELETE")) scraps.remove(q.get("id"));
        else if (scrap && !scraps.contains(q.get("id"))) scraps.add(q.get("id"));
        if (scrap) return json(o("id", q.get("id"), "scrapped", scraps.contains(q.get("id"))));
        JsonObject a = answer(q);
        return json(o("id", q.get("id"), "author", author(q), "created_at", q.get("created_at"),
                "updated_at", a != null ? a.get("updated_at") : q.get("created_at"), "content", q.get("content"), "subject", q.get("subject"),
                "subject_text", q.get("subject_text"), "state_code", q.get("state_code"), "question_image_key", q.get("question_image_key"),
                "matched_teacher", user(t), "coin_count", q.has("coin_count") ? q.get("coin_count") : 0,
                "reward_point", q.has("reward_point") ? q.get("reward_point") : 0, "messages", q.has("messages") ? q.get("messages") : new JsonArray(),
                "teacher_answer", a, "accepted_answer", a != null && a.has("rating") && !a.get("rating").isJsonNull() ? a : null,
                "is_scrapped", scraps.contains(q.get("id"))));
    }

    // --- constants, versions, configs -------------------------------------------------------------

    MockResponse constant(String kind, String key) {
        JsonElement v = obj(store.constants, kind).get(key);
        return v == null ? error(404, "No " + kind + " constant " + key, null) : json(v);
    }

    /** Released versions, newest first: {version_code, version_name, force_update}. */
    MockResponse versions() {
        List<JsonElement> list = new ArrayList<>();
        store.versions.forEach(list::add);
        list.sort(Comparator.comparingInt((JsonElement v) -> v.getAsJsonObject().get("version_code").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(v -> out.add(o("version_code", v.getAsJsonObject().get("version_code"),
                "version_name", v.getAsJsonObject().get("version_name"),
                "force_update", b(v.getAsJsonObject(), "force_update"))));
        return json(out);
    }

    /** The config set of that name for the locale, else the one without a locale. */
    JsonObject config(String name, String locale) {
        JsonObject any = null;
        for (JsonElement e : store.configs) {
            JsonObject c = e.getAsJsonObject();
            if (!name.equals(s(c, "name"))) continue;
            if (locale != null && locale.equals(s(c, "locale"))) return c;
            if (any == null || s(c, "locale") == null) any = c;
        }
        if (any == null) throw new Fail(error(404, "No config " + name, null));
        return any;
    }

    static JsonObject configDto(JsonObject c) {
        return o("name", s(c, "name"), "description", c.get("description"), "locale", c.get("locale"), "config", c.get("config"));
    }

    MockResponse remoteConfigs(List<String> names) {
        List<String> wanted = new ArrayList<>();
        names.forEach(n -> { if (n != null) wanted.addAll(List.of(n.split(","))); });
        JsonArray out = new JsonArray();
        store.remoteConfigs.entrySet().forEach(e -> {
            if (wanted.isEmpty() || wanted.contains(e.getKey())) out.add(o("name", e.getKey(), "key", e.getKey(), "value", e.getValue()));
        });
        return json(o("configs", out));
    }

    // --- auth --------------------------------------------------------------------------------------

    static String email(JsonObject body) {
        String e = normEmail(s(body, "email"));
        if (e == null || !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(error(400, "Invalid e-mail", null));
        return e;
    }

    MockResponse emailCheck(JsonObject body) {
        boolean exist = store.byEmail(email(body)) != null;
        return json(o("exist", exist, "detail", exist ? "This e-mail is already registered." : "No account uses this e-mail."));
    }

    MockResponse sendCode(JsonObject body) {
        String email = email(body), code = store.newCode();
        store.codes.put(email, code);
        store.verifiedEmails.remove(email);
        System.out.println("[stub-server] verification code for " + email + ": " + code);
        return json(o("exist", store.byEmail(email) != null));
    }

    MockResponse checkCode(JsonObject body) {
        String email = email(body), code = store.codes.get(email);
        boolean valid = code != null && code.equals(s(body, "verificationString"));
        if (valid) store.verifiedEmails.add(email);
        return json(o("isValid", valid));
    }

    MockResponse signUpEmail(JsonObject body) {
        String email = email(body), password = s(body, "password"), name = s(body, "name");
        if (password == null || password.isBlank()) return error(400, "Password is required", null);
        if (store.byEmail(email) != null) return error(409, "Already registered", "This e-mail is already registered.");
        if (!store.verifiedEmails.contains(email)) return error(403, "E-mail is not verified", null);
        JsonObject t = store.addTeacher(email, password, name == null || name.isBlank() ? email.substring(0, email.indexOf('@')) : name);
        t.add("phone_number", body.get("phoneNumber"));
        t.addProperty("marketing_agreement", !body.has("marketingAgreement") || b(body, "marketingAgreement"));
        store.codes.remove(email);
        store.verifiedEmails.remove(email);
        return tokens(t);
    }

    MockResponse loginEmail(JsonObject body) {
        JsonObject t = store.byEmail(s(body, "email"));
        String password = s(body, "password");
        if (t == null || password == null || !password.equals(s(t, "password")))
            return error(400, "E-mail or password is incorrect", null);
        return tokens(t);
    }

    /**
     * Checks the token as the provider would: stand-in SDKs issue "<provider>-token-<account>-<nonce>",
     * which names the social account "<provider>-<account>"; a token of another provider is refused.
     * Firebase (SMS login) hands the user's uid, which is the account.
     */
    MockResponse loginSocial(String provider, JsonObject body) {
        String token = s(body, "token") != null ? s(body, "token") : s(body, "accessToken");
        if (token == null || token.isBlank()) return error(400, "Token is required", null);
        String prefix = provider + "-token-";
        int end = token.lastIndexOf('-');
        boolean uid = provider.equals("firebase");
        if (!uid && (!token.startsWith(prefix) || end <= prefix.length())) return error(401, "Invalid " + provider + " token", null);
        String id = uid ? token : provider + "-" + token.substring(prefix.length(), end);
        JsonObject t = store.bySocial(provider, id);
        if (t != null) return tokens(t);
        String signupToken = store.randomToken("st_");
        store.signups.put(signupToken, o("provider", provider, "id", id, "nickname", body.get("nickname")));
        JsonObject err = o("errorCode", 401, "detail", "No account is linked to this " + provider + " account",
                "extra", signupToken, "extraData", o("signedUp", "false"));
        return json(401, err);
    }

    MockResponse signUpSocial(JsonObject body) {
        JsonObject p = store.signups.remove(String.valueOf(s(body, "signupToken")));
        if (p == null) return error(401, "Sign-up token is invalid or used", null);
        String provider = s(p, "provider"), id = s(p, "id"), name = s(body, "name");
        if (store.bySocial(provider, id) != null) return error(409, "Already signed up", "This account is already signed up.");
        JsonObject t = store.addTeacher(null, null, name != null && !name.isBlank() ? name : s(p, "nickname"));
        if (s(t, "nickname") == null) t.addProperty("nickname", "teacher" + t.get("id").getAsInt());
        obj(t, "socials").addProperty(provider, id);
        t.add("phone_number", body.get("phoneNumber"));
        t.addProperty("marketing_agreement", !body.has("marketingAgreement") || b(body, "marketingAgreement"));
        return tokens(t);
    }

    MockResponse recovery(JsonObject body) {
        String email = email(body), password = s(body, "password"), code = store.codes.get(email);
        JsonObject t = store.byEmail(email);
        if (t == null) return error(404, "No account uses this e-mail", null);
        if (password == null || password.isBlank()) return error(400, "Password is required", null);
        boolean changed = code != null && code.equals(s(body, "verificationString"));
        if (changed) {
            t.addProperty("password", password);
            store.endAll(t.get("id").getAsInt());
            store.codes.remove(email);
            store.verifiedEmails.remove(email);
        }
        return json(o("changed", changed));
    }

    MockResponse refresh(JsonObject body) {
        String rt = s(body, "refreshToken") != null ? s(body, "refreshToken") : s(body, "token");
        Session session = rt == null ? null : store.byRefresh.get(rt);
        return session == null ? error(401, "Refresh token is invalid", null) : json(store.issue(session));
    }

    /** A token kept by an older app version: any current refresh or access token logs its teacher in. */
    MockResponse loginLegacy(JsonObject body) {
        String token = s(body, "token");
        Session old = token == null ? null : store.byRefresh.getOrDefault(token, store.byAccess.get(token));
        return old == null ? error(401, "Legacy token is invalid", null) : tokens(teacher(old));
    }

    /** Removes the teacher and ends its sessions, so later logins fail. */
    MockResponse unregister(RecordedRequest r) {
        Session session = auth(r);
        if (s(body(r), "withdrawalReasons") == null) return error(400, "withdrawalReasons is required", null);
        store.teachers.remove(teacher(session));
        store.endAll(session.teacherId);
        return json(new JsonObject());
    }

    MockResponse tokens(JsonObject t) { return json(store.issue(new Session(t.get("id").getAsInt()))); }

    Session auth(RecordedRequest r) {
        String h = r.getHeader("Authorization");
        Session session = store.session(h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null);
        if (session == null) throw new Fail(error(401, "Authentication credentials are missing or invalid", null));
        return session;
    }

    JsonObject teacher(Session session) { return store.byId(session.teacherId); }

    MockResponse logout(RecordedRequest r) {
        Session session = auth(r);
        store.end(session);
        String device = r.getHeader("X-Android-DeviceID");
        if (device != null) obj(teacher(session), "fcm").remove(device);
        return json(new JsonObject());
    }

    /** What AuthRepository.refreshToken() calls after a login: records app type and locale. */
    MockResponse locale(RecordedRequest r, HttpUrl u) {
        JsonObject t = teacher(auth(r));
        String appType = u.queryParameter("app_type");
        if (appType == null) return error(400, "app_type is required", null);
        String locale = r.getHeader("X-Service-Locale") != null ? r.getHeader("X-Service-Locale") : r.getHeader("Accept-Language");
        t.addProperty("app_type", appType);
        t.addProperty("locale", locale);
        return json(new JsonObject());
    }

    // --- me ----------------------------------------------------------------------------------------

    static JsonObject teacherDto(JsonObject t) {
        JsonObject uni = t.has("university") && t.get("university").isJsonObject() ? t.getAsJsonObject("university") : null;
        return o("id", t.get("id"), "nickname", t.get("nickname"), "profile_image_url", t.get("profile_image_url"),
                "other_profile_image_keys", t.get("other_profile_image_keys"), "google_email", t.get("google_email"),
                "email", t.get("email"), "major", t.get("major"), "self_intro", t.get("self_intro"),
                "university", uni == null ? null : o("id", uni.get("id"), "name", uni.get("name")),
                "qanda_unique_id", t.get("qanda_unique_id"));
    }

    static MockResponse idCardVerified(JsonObject t) {
        JsonObject uni = t.has("university") && t.get("university").isJsonObject() ? t.getAsJsonObject("university") : null;
        return json(o("major", t.get("major"), "university", uni == null ? null : o("id", uni.get("id"), "name", uni.get("name")),
                "is_university_verified", b(t, "verified"), "is_rejected", b(t, "rejected"), "image_key", t.get("image_key")));
    }

    static MockResponse verifyInfo(JsonObject t) {
        JsonObject u = t.has("university") && t.get("university").isJsonObject() ? t.getAsJsonObject("university") : null;
        JsonObject i = t.has("verification_images") && t.get("verification_images").isJsonObject() ? t.getAsJsonObject("verification_images") : null;
        return json(o("is_university_verified", b(t, "verified"), "is_rejected", b(t, "rejected"),
                "university", u == null ? null : o("id", u.get("id"), "name", u.get("name"), "college", u.get("college"),
                        "major", u.get("major"), "major_id", u.get("major_id"), "admission_year", u.get("admission_year")),
                "verification_images", i == null ? null : o("university_idcard_image_key", i.get("university_idcard_image_key"),
                        "idcard_image_key", i.get("idcard_image_key"), "doc_image_key", i.get("doc_image_key"), "locale", i.get("locale")),
                "profile_image_url", t.get("profile_image_url"), "profile_image_key", t.get("profile_image_key"),
                "family_name", t.get("family_name"), "given_name", t.get("given_name"), "nickname", t.get("nickname"),
                "self_intro", t.get("self_intro"), "email", t.get("email"), "id", t.get("id")));
    }

    MockResponse fcm(RecordedRequest r) {
        JsonObject t = teacher(auth(r));
        Map<String, String> form = form(r);
        String dev = form.get("dev_id"), reg = form.get("reg_id");
        if (dev == null || reg == null || dev.isBlank() || reg.isBlank()) return error(400, "dev_id and reg_id are required", null);
        if (!t.has("fcm")) t.add("fcm", new JsonObject());
        t.getAsJsonObject("fcm").addProperty(dev, reg);
        return json(new JsonObject());
    }

    // --- coins -------------------------------------------------------------------------------------

    /** WalletDto: free coins (some expiring within 30 days) plus paid coins. */
    static JsonObject wallet(JsonObject t) {
        int free = coins(t, "free"), paid = coins(t, "paid");
        return o("totalCoin", free + paid, "freeCoin", free, "paidCoin", paid,
                "expiringThirtyDaysCoin", Math.min(free, coins(t, "expiring_30_days")));
    }

    /** Gives the welcome coins once per teacher; the app ignores the body, here the wallet after it. */
    MockResponse welcomeCoin(JsonObject t) {
        if (!b(t, "welcome_coin_given")) {
            Store.addFreeCoins(t, store.welcomeCoin);
            t.addProperty("welcome_coin_given", true);
        }
        return json(wallet(t));
    }

    // --- helpers -----------------------------------------------------------------------------------

    static JsonObject body(RecordedRequest r) {
        String text = r.getBody().readUtf8();
        if (text.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new Fail(error(400, "A JSON object body is expected", null));
        return e.getAsJsonObject();
    }

    /** The url-encoded form body. */
    static Map<String, String> form(RecordedRequest r) {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A JSON object from key, value pairs; values may be JsonElements, strings, numbers, booleans or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static MockResponse json(JsonElement body) { return json(200, body); }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** The error body the app decodes as AuthErrorDto: {errorCode, detail, extra}. */
    static MockResponse error(int code, String detail, String extra) {
        return json(code, o("errorCode", code, "detail", detail, "extra", extra));
    }
}
