// Stand-in for the app's server: its own API (pref base_url), the config API (pref base_config_url)
// and the config-service, served by one MockWebServer on localhost. Every answer is computed from
// the in-memory Store (loaded from a JSON data file) and the request; logins, sign-ups, codes,
// logouts, FCM tokens, welcome coins, log calls and unregisters change what later requests return.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.Store.Session;

import static stubserver.Store.b;
import static stubserver.Store.coins;
import static stubserver.Store.normEmail;
import static stubserver.Store.obj;
import static stubserver.Store.s;

public final class StubServer extends Dispatcher implements AutoCloseable {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String AUTH = "/account-service/auth/native/";

    private final MockWebServer web = new MockWebServer();
    private final String baseUrl;
    private final Store store;

    /** An error answer thrown from inside a handler. */
    private static final class Fail extends RuntimeException {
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
        System.out.println("[stub-server] " + r.getMethod() + " " + r.getPath() + " -> " + res.getStatus().substring(9));
        return res;
    }

    private MockResponse route(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        List<String> seg = new ArrayList<>(u.pathSegments());
        if (!seg.isEmpty() && seg.get(seg.size() - 1).isEmpty()) seg.remove(seg.size() - 1);
        String path = "/" + String.join("/", seg), last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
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
        return error(404, "Not found: " + r.getMethod() + " " + path, null);
    }

    // --- constants, versions, configs -------------------------------------------------------------

    private MockResponse constant(String kind, String key) {
        JsonElement v = obj(store.constants, kind).get(key);
        return v == null ? error(404, "No " + kind + " constant " + key, null) : json(v);
    }

    /** Released versions, newest first: {version_code, version_name, force_update}. */
    private MockResponse versions() {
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
    private JsonObject config(String name, String locale) {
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

    private static JsonObject configDto(JsonObject c) {
        return o("name", s(c, "name"), "description", c.get("description"), "locale", c.get("locale"), "config", c.get("config"));
    }

    private MockResponse remoteConfigs(List<String> names) {
        List<String> wanted = new ArrayList<>();
        names.forEach(n -> { if (n != null) wanted.addAll(List.of(n.split(","))); });
        JsonArray out = new JsonArray();
        store.remoteConfigs.entrySet().forEach(e -> {
            if (wanted.isEmpty() || wanted.contains(e.getKey())) out.add(o("name", e.getKey(), "key", e.getKey(), "value", e.getValue()));
        });
        return json(o("configs", out));
    }

    // --- auth --------------------------------------------------------------------------------------

    private static String email(JsonObject body) {
        String e = normEmail(s(body, "email"));
        if (e == null || !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(error(400, "Invalid e-mail", null));
        return e;
    }

    private MockResponse emailCheck(JsonObject body) {
        boolean exist = store.byEmail(email(body)) != null;
        return json(o("exist", exist, "detail", exist ? "This e-mail is already registered." : "No account uses this e-mail."));
    }

    private MockResponse sendCode(JsonObject body) {
        String email = email(body), code = store.newCode();
        store.codes.put(email, code);
        store.verifiedEmails.remove(email);
        System.out.println("[stub-server] verification code for " + email + ": " + code);
        return json(o("exist", store.byEmail(email) != null));
    }

    private MockResponse checkCode(JsonObject body) {
        String email = email(body), code = store.codes.get(email);
        boolean valid = code != null && code.equals(s(body, "verificationString"));
        if (valid) store.verifiedEmails.add(email);
        return json(o("isValid", valid));
    }

    private MockResponse signUpEmail(JsonObject body) {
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

    private MockResponse loginEmail(JsonObject body) {
        JsonObject t = store.byEmail(s(body, "email"));
        String password = s(body, "password");
        if (t == null || password == null || !password.equals(s(t, "password")))
            return error(400, "E-mail or password is incorrect", null);
        return tokens(t);
    }

    /** The provider token identifies the social account (stand-in SDKs hand out the user id). */
    private MockResponse loginSocial(String provider, JsonObject body) {
        String token = s(body, "token") != null ? s(body, "token") : s(body, "accessToken");
        if (token == null || token.isBlank()) return error(400, "Token is required", null);
        JsonObject t = store.bySocial(provider, token);
        if (t != null) return tokens(t);
        String signupToken = store.randomToken("st_");
        store.signups.put(signupToken, o("provider", provider, "id", token, "nickname", body.get("nickname")));
        JsonObject err = o("errorCode", 401, "detail", "No account is linked to this " + provider + " account",
                "extra", signupToken, "extraData", o("signedUp", "false"));
        return json(401, err);
    }

    private MockResponse signUpSocial(JsonObject body) {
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

    private MockResponse recovery(JsonObject body) {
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

    private MockResponse refresh(JsonObject body) {
        String rt = s(body, "refreshToken") != null ? s(body, "refreshToken") : s(body, "token");
        Session session = rt == null ? null : store.byRefresh.get(rt);
        return session == null ? error(401, "Refresh token is invalid", null) : json(store.issue(session));
    }

    /** A token kept by an older app version: any current refresh or access token logs its teacher in. */
    private MockResponse loginLegacy(JsonObject body) {
        String token = s(body, "token");
        Session old = token == null ? null : store.byRefresh.getOrDefault(token, store.byAccess.get(token));
        return old == null ? error(401, "Legacy token is invalid", null) : tokens(teacher(old));
    }

    /** Removes the teacher and ends its sessions, so later logins fail. */
    private MockResponse unregister(RecordedRequest r) {
        Session session = auth(r);
        if (s(body(r), "withdrawalReasons") == null) return error(400, "withdrawalReasons is required", null);
        store.teachers.remove(teacher(session));
        store.endAll(session.teacherId);
        return json(new JsonObject());
    }

    private MockResponse tokens(JsonObject t) { return json(store.issue(new Session(t.get("id").getAsInt()))); }

    private Session auth(RecordedRequest r) {
        String h = r.getHeader("Authorization");
        Session session = store.session(h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null);
        if (session == null) throw new Fail(error(401, "Authentication credentials are missing or invalid", null));
        return session;
    }

    private JsonObject teacher(Session session) { return store.byId(session.teacherId); }

    private MockResponse logout(RecordedRequest r) {
        Session session = auth(r);
        store.end(session);
        String device = r.getHeader("X-Android-DeviceID");
        if (device != null) obj(teacher(session), "fcm").remove(device);
        return json(new JsonObject());
    }

    /** What AuthRepository.refreshToken() calls after a login: records app type and locale. */
    private MockResponse locale(RecordedRequest r, HttpUrl u) {
        JsonObject t = teacher(auth(r));
        String appType = u.queryParameter("app_type");
        if (appType == null) return error(400, "app_type is required", null);
        String locale = r.getHeader("X-Service-Locale") != null ? r.getHeader("X-Service-Locale") : r.getHeader("Accept-Language");
        t.addProperty("app_type", appType);
        t.addProperty("locale", locale);
        return json(new JsonObject());
    }

    // --- me ----------------------------------------------------------------------------------------

    private static JsonObject teacherDto(JsonObject t) {
        JsonObject uni = t.has("university") && t.get("university").isJsonObject() ? t.getAsJsonObject("university") : null;
        return o("id", t.get("id"), "nickname", t.get("nickname"), "profile_image_url", t.get("profile_image_url"),
                "other_profile_image_keys", t.get("other_profile_image_keys"), "google_email", t.get("google_email"),
                "email", t.get("email"), "major", t.get("major"), "self_intro", t.get("self_intro"),
                "university", uni == null ? null : o("id", uni.get("id"), "name", uni.get("name")),
                "qanda_unique_id", t.get("qanda_unique_id"));
    }

    private static MockResponse idCardVerified(JsonObject t) {
        JsonObject uni = t.has("university") && t.get("university").isJsonObject() ? t.getAsJsonObject("university") : null;
        return json(o("major", t.get("major"), "university", uni == null ? null : o("id", uni.get("id"), "name", uni.get("name")),
                "is_university_verified", b(t, "verified"), "is_rejected", b(t, "rejected"), "image_key", t.get("image_key")));
    }

    private static MockResponse verifyInfo(JsonObject t) {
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

    private MockResponse fcm(RecordedRequest r) {
        JsonObject t = teacher(auth(r));
        Map<String, String> form = new HashMap<>();
        for (String pair : r.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String dev = form.get("dev_id"), reg = form.get("reg_id");
        if (dev == null || reg == null || dev.isBlank() || reg.isBlank()) return error(400, "dev_id and reg_id are required", null);
        if (!t.has("fcm")) t.add("fcm", new JsonObject());
        t.getAsJsonObject("fcm").addProperty(dev, reg);
        return json(new JsonObject());
    }

    // --- coins -------------------------------------------------------------------------------------

    /** WalletDto: free coins (some expiring within 30 days) plus paid coins. */
    private static JsonObject wallet(JsonObject t) {
        int free = coins(t, "free"), paid = coins(t, "paid");
        return o("totalCoin", free + paid, "freeCoin", free, "paidCoin", paid,
                "expiringThirtyDaysCoin", Math.min(free, coins(t, "expiring_30_days")));
    }

    /** Gives the welcome coins once per teacher; the app ignores the body, here the wallet after it. */
    private MockResponse welcomeCoin(JsonObject t) {
        if (!b(t, "welcome_coin_given")) {
            Store.addFreeCoins(t, store.welcomeCoin);
            t.addProperty("welcome_coin_given", true);
        }
        return json(wallet(t));
    }

    // --- helpers -----------------------------------------------------------------------------------

    private static JsonObject body(RecordedRequest r) {
        String text = r.getBody().readUtf8();
        if (text.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new Fail(error(400, "A JSON object body is expected", null));
        return e.getAsJsonObject();
    }

    /** A JSON object from key, value pairs; values may be JsonElements, strings, numbers, booleans or null. */
    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static MockResponse json(JsonElement body) { return json(200, body); }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** The error body the app decodes as AuthErrorDto: {errorCode, detail, extra}. */
    private static MockResponse error(int code, String detail, String extra) {
        return json(code, o("errorCode", code, "detail", detail, "extra", extra));
    }
}
