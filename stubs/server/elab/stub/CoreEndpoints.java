// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Start-up data: base/all (ApiResponseHomeInfo), built from the seed's "home" object plus live collections. */
public final class CoreEndpoints {
    private CoreEndpoints() {}

    /** Every list field of ApiResponseHomeInfo; each is sent non-null. */
    static final String[] LIST_FIELDS = {
            "articleCategories", "articles", "videos", "videoCategories", "articleTypes", "productTypes",
            "secondhandMainCategories", "secondhandSpecials", "advertisingTypes", "discountsProductSorts", "productSorts",
            "productCategories", "unitTypes", "shortcuts", "bazaarShortcuts", "bestsellings", "provinces", "brands",
            "sexTypes", "sexTypesForUser", "userTypes", "mobileAdTypes", "lastArticles", "news", "expositionPollTypes",
            "mobileAds", "expositionArticleTypes", "labormarketMainCategories", "jobTypes", "degrees", "invoiceTypes",
            "invoiceStatuses", "cartingPriceTypes", "activeDiscountsProducts", "companiesSpecialSales", "insurances",
            "supplementalInsurances", "laboratoryOrganizations", "laboratoryTests", "laboratorySpecialTests",
            "laboratoryTypes", "laboratoryWorkShifts", "laboratoryTestAnswerSpeeds", "laboratoryTechnicalAssistantDegrees",
            "laboratorySamplingStatuses", "laboratoryWorkTypes"};

    /** Live lists are capped so the answer stays small. */
    static final int LIVE_CAP = 10, LAST_ARTICLES = 5;

    public static void register(StubServer s) {
        s.on("base/all", req -> homeInfo(s, req.str("username"), req.str("password")));
    }

    static JsonObject homeInfo(StubServer s, String username, String password) {
        Store st = s.store();
        synchronized (st) {
            JsonObject out = Json.ok();
            JsonObject user = st.user(username, password);
            int uid = user == null ? -1 : Json.num(user, "id");
            JsonElement home = st.get("home");
            if (home != null && home.isJsonObject())
                for (Map.Entry<String, JsonElement> e : home.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
            out.addProperty("status", true);

            live(out, "news", newest(st.all("news"), LIVE_CAP));
            List<JsonObject> articles = newest(st.all("articles"), LAST_ARTICLES);
            if (!articles.isEmpty()) {
                live(out, "lastArticles", articles);
                Map<Integer, JsonArray> byType = new LinkedHashMap<>();
                for (JsonObject a : articles) byType.computeIfAbsent(Json.num(a, "type"), k -> new JsonArray()).add(a.deepCopy());
                JsonArray groups = new JsonArray();
                byType.forEach((type, items) -> { JsonObject g = new JsonObject(); g.addProperty("type", type); g.add("items", items); groups.add(g); });
                out.add("articles", groups);
            }
            live(out, "videos", newest(st.all("videos"), LIVE_CAP));
            HireSecondhandEndpoints ads = new HireSecondhandEndpoints(s);
            List<JsonObject> specials = new ArrayList<>();
            for (JsonObject a : newest(st.where("advertisements", a -> Json.bool(a, "special")), LIVE_CAP)) specials.add(ads.adOut(a, uid));
            live(out, "secondhandSpecials", specials);
            live(out, "brands", st.all("brands"));

            if (!st.all("discounts").isEmpty()) {
                out.remove("activeDiscounts");
                out.add("activeDiscountsProducts", new JsonArray());
                List<JsonObject> active = st.where("discounts", d -> Json.bool(d, "active"));
                if (!active.isEmpty()) {
                    JsonObject d = active.get(0);
                    int id = Json.num(d, "id");
                    out.add("activeDiscounts", d.deepCopy());
                    out.add("activeDiscountsProducts", copies(st.where("discountsProducts", p -> {
                        JsonElement link = p.has("discountsId") ? p.get("discountsId") : p.get("discountId");
                        return link == null || Json.num(link) == id;
                    })));
                }
            }

            out.remove("activeExposition");
            out.addProperty("activeExpositionId", 0);
            out.addProperty("activeExpositionShow", false);
            List<JsonObject> expo = st.where("expositions", x -> Json.bool(x, "active"));
            if (!expo.isEmpty()) {
                out.addProperty("activeExpositionId", Json.num(expo.get(0), "id"));
                out.addProperty("activeExpositionShow", true);
                out.add("activeExposition", ExpositionsEndpoints.full(st, expo.get(0)));
            }

            out.addProperty("newMessagesCount", user == null ? 0
                    : st.where("messages", m -> Json.num(m, "userId") == uid && !Json.bool(m, "seen")).size());

            for (String f : LIST_FIELDS) {
                JsonElement v = out.get(f);
                if (v == null || !v.isJsonArray()) out.add(f, new JsonArray());
            }
            return out;
        }
    }

    /** Replaces out[key] with copies of items, unless items is empty (then the seed's home value stays). */
    private static void live(JsonObject out, String key, List<JsonObject> items) {
        if (!items.isEmpty()) out.add(key, copies(items));
    }

    private static JsonArray copies(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    /** The n items with the highest ids, highest first. */
    static List<JsonObject> newest(List<JsonObject> items, int n) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "id")).reversed());
        return l.size() > n ? new ArrayList<>(l.subList(0, n)) : l;
    }
}
