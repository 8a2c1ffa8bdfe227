// Stand-in for the app's server: the shop, coupons, coin history and withdrawals, over the Store's data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.Store.coins;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.StubServer.error;
import static stubserver.StubServer.json;
import static stubserver.StubServer.o;

/**
 * Top-level key "shop": brands, products (each with its brand, price and stock), coupons and
 * withdrawals (each with its teacher) and wallet_actions (the teachers' coin history). A product costs
 * 5 coins per unit of price; buying takes the coins from the teacher's wallet (free coins first),
 * lowers the stock, adds one coupon per unit valid for 30 days and a SUBTRACT action to the history.
 * Too few coins: 402; too little stock: 400.
 */
final class ShopApi implements StubServer.Api {
    private static final String STORE = "/api/v3/store/";
    private static final String ACTIONS = "/coin-service/v1/wallets/currentLocale/actions";

    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        if (!path.startsWith(STORE) && !path.equals(ACTIONS)) return null;
        String m = r.getMethod();
        JsonObject shop = obj(s.store.data, "shop");
        JsonObject t = s.teacher(s.auth(r));
        int me = t.get("id").getAsInt();
        if (m.equals("GET") && path.equals(ACTIONS)) return actions(shop, me, r.getRequestUrl());
        if (m.equals("GET") && path.equals(STORE + "brand")) {
            JsonArray out = new JsonArray();
            for (JsonObject b : list(shop, "brands")) out.add(brand(b, null));
            return json(out);
        }
        if (m.equals("GET") && path.matches(STORE + "brand/\\d+")) {
            JsonObject b = find(list(shop, "brands"), Long.parseLong(seg.get(4)));
            if (b == null) return error(404, "No such brand", null);
            JsonArray products = new JsonArray();
            for (JsonObject p : list(shop, "products"))
                if (p.get("brand").getAsInt() == b.get("id").getAsInt()) products.add(product(shop, p));
            return json(brand(b, products));
        }
        if (m.equals("GET") && path.matches(STORE + "product/\\d+")) {
            JsonObject p = find(list(shop, "products"), Long.parseLong(seg.get(4)));
            return p == null ? error(404, "No such product", null) : json(product(shop, p));
        }
        if (m.equals("POST") && path.matches(STORE + "product/buy/\\d+")) return buy(shop, t, Long.parseLong(seg.get(5)), r);
        if (m.equals("GET") && path.equals(STORE + "coupon")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(shop, "coupons")) if (c.get("teacher").getAsInt() == me) out.add(coupon(shop, c));
            return json(out);
        }
        if (m.equals("POST") && path.matches(STORE + "coupon/use/\\d+")) {
            JsonObject c = find(list(shop, "coupons"), Long.parseLong(seg.get(5)));
            if (c == null || c.get("teacher").getAsInt() != me) return error(404, "No such coupon", null);
            if (c.get("status").getAsInt() == 1) return error(400, "The coupon is already used", null);
            c.addProperty("status", 1);
            return json(new JsonObject());
        }
        if (m.equals("GET") && path.equals(STORE + "withdrawal/history")) {
            String type = r.getRequestUrl().queryParameter("log_type");
            JsonArray out = new JsonArray();
            for (JsonObject w : list(shop, "withdrawals")) {
                if (w.get("teacher").getAsInt() != me) continue;
                if (type != null && !type.equals("all") && !type.equals(s(w, "type"))) continue;
                JsonObject dto = w.deepCopy();
                dto.remove("teacher");
                out.add(dto);
            }
            return json(out);
        }
        return null;
    }

    private static MockResponse buy(JsonObject shop, JsonObject t, long productId, RecordedRequest r) {
        JsonObject p = find(list(shop, "products"), productId);
        if (p == null) return error(404, "No such product", null);
        String countText = StubServer.form(r).get("count");
        int count = countText == null ? 0 : Integer.parseInt(countText);
        if (count < 1) return error(400, "count must be at least 1", null);
        if (p.get("remaining").getAsInt() < count) return error(400, "Sold out", null);
        int cost = p.get("price").getAsInt() * 5 * count;
        int free = coins(t, "free"), paid = coins(t, "paid");
        if (free + paid < cost) return error(402, "Not enough coins", null);
        int fromFree = Math.min(free, cost);
        Store.addFreeCoins(t, -fromFree);
        t.getAsJsonObject("coins").addProperty("paid", paid - (cost - fromFree));
        p.addProperty("remaining", p.get("remaining").getAsInt() - count);
        JsonArray coupons = shop.getAsJsonArray("coupons");
        long id = 0;
        for (JsonElement c : coupons) id = Math.max(id, c.getAsJsonObject().get("id").getAsLong());
        for (int i = 0; i < count; i++)
            coupons.add(o("id", ++id, "teacher", t.get("id"), "product", productId, "coupon_img", p.get("product_img"),
                    "coupon_url", null, "status", 0, "expired_at", LocalDate.now().plusDays(30).toString()));
        shop.getAsJsonArray("wallet_actions").add(o("teacher", t.get("id"), "actionType", "SUBTRACT",
                "actionTypeTitle", "Gifticon purchase", "actTime", Instant.now().toString(), "changeCoin", -cost,
                "coinType", "free", "coinExpireTime", Instant.now().toString()));
        return json(new JsonObject());
    }

    /** The teacher's wallet actions, newest first, pageSize at a time; the page token is the offset. */
    private static MockResponse actions(JsonObject shop, int me, HttpUrl u) {
        String filter = u.queryParameter("filter");
        Instant in30Days = Instant.now().plus(30, ChronoUnit.DAYS);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : list(shop, "wallet_actions")) {
            if (a.get("teacher").getAsInt() != me) continue;
            if ("activityType=ADD".equals(filter) && !s(a, "actionType").equals("ADD")) continue;
            if ("activityType=SUBTRACT".equals(filter) && !s(a, "actionType").equals("SUBTRACT")) continue;
            if ("expiringThirtyDays=true".equals(filter) && !(s(a, "actionType").equals("ADD")
                    && Instant.parse(s(a, "coinExpireTime")).isBefore(in30Days))) continue;
            mine.add(a);
        }
        mine.sort((a, b) -> s(b, "actTime").compareTo(s(a, "actTime")));
        int from = u.queryParameter("pageToken") == null ? 0 : Integer.parseInt(u.queryParameter("pageToken"));
        int size = u.queryParameter("pageSize") == null ? 20 : Integer.parseInt(u.queryParameter("pageSize"));
        int to = Math.min(mine.size(), from + size);
        JsonArray out = new JsonArray();
        for (JsonObject a : mine.subList(Math.min(from, to), to)) {
            JsonObject dto = a.deepCopy();
            dto.remove("teacher");
            out.add(dto);
        }
        return json(o("actions", out, "nextPageToken", to < mine.size() ? String.valueOf(to) : null));
    }

    private static JsonObject brand(JsonObject b, JsonArray products) {
        return o("id", b.get("id"), "brandImgId", null, "brand_img", b.get("brand_img"), "name", b.get("name"),
                "products", products);
    }

    private static JsonObject product(JsonObject shop, JsonObject p) {
        JsonObject b = find(list(shop, "brands"), p.get("brand").getAsLong());
        return o("id", p.get("id"), "name", p.get("name"), "brand_name", b == null ? "" : s(b, "name"),
                "price", p.get("price"), "product_img", p.get("product_img"), "remaining", p.get("remaining"),
                "warning", p.get("warning"));
    }

    /** dday counts from the expiry: negative while the coupon is still valid (-3 = three days left). */
    private static JsonObject coupon(JsonObject shop, JsonObject c) {
        JsonObject p = find(list(shop, "products"), c.get("product").getAsLong());
        String expiredAt = s(c, "expired_at");
        long dday = ChronoUnit.DAYS.between(LocalDate.parse(expiredAt), LocalDate.now());
        return o("id", c.get("id"), "product", product(shop, p), "coupon_img", c.get("coupon_img"),
                "coupon_url", c.get("coupon_url"), "status", c.get("status"), "expired_at", expiredAt, "dday", dday);
    }
}
