// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Jobs (hire/*), secondhand ads and needs (secondhand/*). Collections (seed/hire.json): jobs,
 * advertisements (special == isGold, sent by base/all as secondhandSpecials in adOut's shape), needs, and the
 * reports and readinesses the app sends. Rows are stored with ids and their owner's userId; the
 * display names (type, category, province, ...) are computed from the seed's home lookups on every
 * answer. Photos sent as Base64 are kept in memory and served at GET secondhand-files/{name}.
 */
public final class HireSecondhandEndpoints {
    static final int JOBS_PAGE = 30;
    static final String MSG_NOT_OWNER = "شما مجاز به تغییر این آگهی نیستید";

    private final StubServer s;
    private final Store st;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    HireSecondhandEndpoints(StubServer s) {
        this.s = s;
        this.st = s.store();
    }

    public static void register(StubServer s) {
        HireSecondhandEndpoints e = new HireSecondhandEndpoints(s);
        s.onGet("secondhand-files/", (rest, q) -> {
            byte[] b = e.uploads.get(rest);
            return b == null ? null : new StubServer.Page(200, "image/png", b);
        });
        s.onGet("hire-link/", (rest, q) -> e.page("jobs", rest));
        s.onGet("secondhand-link/", (rest, q) -> e.page("advertisements", rest));
        s.onGet("need-link/", (rest, q) -> e.page("needs", rest));

        s.on("hire/jobs", e::jobs);
        s.on("hire/my-jobs", e::myJobs);
        s.on("hire/add-job", req -> e.saveJob(req, false));
        s.on("hire/update-job", req -> e.saveJob(req, true));
        s.on("hire/delete-job", req -> e.delete(req, "jobs"));
        s.on("hire/report-job", req -> e.report(req, "jobs", "jobReports"));

        s.on("secondhand/advertisements", req -> e.ads(req, false));
        s.on("secondhand/my-advertisements", req -> e.ads(req, true));
        s.on("secondhand/add-advertising", req -> e.saveAd(req, false));
        s.on("secondhand/update-advertising", req -> e.saveAd(req, true));
        s.on("secondhand/delete-advertising", req -> e.delete(req, "advertisements"));
        s.on("secondhand/report-advertising", req -> e.report(req, "advertisements", "advertisingReports"));

        s.on("secondhand/needs", req -> e.needs(req, false));
        s.on("secondhand/my-needs", req -> e.needs(req, true));
        s.on("secondhand/add-need", req -> e.saveNeed(req, false));
        s.on("secondhand/update-need", req -> e.saveNeed(req, true));
        s.on("secondhand/delete-need", req -> e.delete(req, "needs"));
        s.on("secondhand/report-need", req -> e.report(req, "needs", "needReports"));
        s.on("secondhand/add-readiness", e::addReadiness);
    }

    // ---- jobs ----

    private Object jobs(Req req) {
        List<JsonObject> rows = st.where("jobs", jobFilter(req));
        return listAnswer("jobs", rows, req.num("page"), JOBS_PAGE, 0, true);
    }

    private Object myJobs(Req req) {
        int uid = req.num("userId");
        Predicate<JsonObject> f = jobFilter(req);
        List<JsonObject> rows = st.where("jobs", j -> uid > 0 && Json.num(j, "userId") == uid && f.test(j));
        return listAnswer("jobs", rows, req.num("page"), JOBS_PAGE, uid, false);
    }

    private Predicate<JsonObject> jobFilter(Req req) {
        int type = req.has("type") ? req.num("type") : -1, category = req.num("category"),
                degree = req.num("degree"), province = req.num("province");
        return j -> (type < 0 || Json.num(j, "typeId") == type)
                && (category <= 0 || ints(j.get("categoryIds")).contains(category))
                && (degree <= 0 || Json.num(j, "degreeId") == degree)
                && (province <= 0 || Json.num(j, "provinceId") == province);
    }

    private Object saveJob(Req req, boolean update) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        int type = req.num("type");
        List<Integer> cats = ints(req.get("categoryIds"));
        String name = nz(req.str("name")).trim();
        if (lookup("jobTypes", type) == null) return Json.fail("نوع آگهی را انتخاب کنید");
        if (name.isEmpty() && type != 3) return Json.fail("نام را وارد کنید");
        if (cats.isEmpty()) return Json.fail("دسته‌بندی را انتخاب کنید");
        for (int c : cats) if (subCategory("labormarketMainCategories", c) == null) return Json.fail("دسته‌بندی نامعتبر است");
        if (!req.has("sex") || lookup("sexTypes", req.num("sex")) == null) return Json.fail("جنسیت را انتخاب کنید");
        if (lookup("degrees", req.num("degree")) == null) return Json.fail("مدرک تحصیلی را انتخاب کنید");
        if (lookup("provinces", req.num("province")) == null) return Json.fail("استان را انتخاب کنید");
        for (String k : new String[]{"major", "telephone", "address", "description"})
            if (nz(req.str(k)).trim().isEmpty()) return Json.fail("همهٔ فیلدها را پر کنید");
        synchronized (st) {
            JsonObject row;
            if (update) {
                row = st.find("jobs", req.num("id"));
                if (row == null) return Json.fail(Json.MSG_NOT_FOUND);
                if (Json.num(row, "userId") != Json.num(user, "id")) return Json.fail(MSG_NOT_OWNER);
            } else {
                row = new JsonObject();
                row.addProperty("userId", Json.num(user, "id"));
                row.addProperty("date", today());
                row.addProperty("isGold", false);
            }
            row.addProperty("typeId", type);
            row.addProperty("name", name);
            row.add("categoryIds", Json.tree(cats));
            row.addProperty("sexId", req.num("sex"));
            row.addProperty("degreeId", req.num("degree"));
            row.addProperty("provinceId", req.num("province"));
            for (String k : new String[]{"major", "telephone", "address", "description"}) row.addProperty(k, req.str(k).trim());
            if (!update) st.insert("jobs", row);
        }
        return Json.ok(update ? "آگهی شغلی ویرایش شد" : "آگهی شغلی ثبت شد");
    }

    /** A job as JobModel: display names from the lookups, mine for the caller's own rows. */
    private JsonObject jobOut(JsonObject j, int uid) {
        JsonObject o = Json.copy(j);
        o.addProperty("type", name(lookup("jobTypes", Json.num(j, "typeId"))));
        o.addProperty("sex", name(lookup("sexTypes", Json.num(j, "sexId"))));
        o.addProperty("degree", name(lookup("degrees", Json.num(j, "degreeId"))));
        o.addProperty("province", name(lookup("provinces", Json.num(j, "provinceId"))));
        JsonObject main = mainCategory("labormarketMainCategories");
        o.addProperty("mainCategoryId", main == null ? 0 : Json.num(main, "id"));
        o.addProperty("mainCategoru", name(main));
        List<String> names = new ArrayList<>();
        for (int c : ints(j.get("categoryIds"))) names.add(name(subCategory("labormarketMainCategories", c)));
        o.addProperty("category", String.join("، ", names));
        o.addProperty("link", s.baseUrl() + "hire-link/" + Json.num(j, "id"));
        o.addProperty("mine", uid > 0 && Json.num(j, "userId") == uid);
        return o;
    }

    // ---- advertisements ----

    private Object ads(Req req, boolean mine) {
        int uid = mine ? req.num("userId") : 0, category = req.num("category"), province = req.num("province");
        String search = nz(req.str("search")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = st.where("advertisements", a -> (!mine || uid > 0 && Json.num(a, "userId") == uid)
                && (category <= 0 || Json.num(a, "categoryId") == category)
                && (province <= 0 || Json.num(a, "provinceId") == province)
                && matches(a, search, "deviceName", "name", "model", "description"));
        return listAnswer("advertisements", rows, req.num("page"), count(req), uid, !mine);
    }

    private Object saveAd(Req req, boolean update) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        if (!req.has("type") || lookup("advertisingTypes", req.num("type")) == null) return Json.fail("نوع آگهی را انتخاب کنید");
        for (String k : new String[]{"name", "deviceName", "model", "telephone", "city", "description"})
            if (nz(req.str(k)).trim().isEmpty()) return Json.fail("همهٔ فیلدهای لازم را پر کنید");
        if (subCategory("secondhandMainCategories", req.num("category")) == null) return Json.fail("دسته‌بندی را انتخاب کنید");
        if (lookup("provinces", req.num("province")) == null) return Json.fail("استان را انتخاب کنید");
        if (lookup("cartingPriceTypes", req.num("cartingPrice")) == null) return Json.fail("هزینهٔ حمل را انتخاب کنید");
        String price = nz(req.str("price")).trim();
        if (!price.matches("\\d{1,9}")) return Json.fail("قیمت باید عدد باشد");
        List<byte[]> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String b64 = req.str("image" + i);
            if (b64 == null || b64.trim().isEmpty()) { photos.add(null); continue; }
            byte[] bytes;
            try { bytes = Base64.getMimeDecoder().decode(b64); } catch (IllegalArgumentException ex) { bytes = new byte[0]; }
            if (!isImage(bytes)) return Json.fail("تصویر " + i + " معتبر نیست");
            photos.add(bytes);
        }
        synchronized (st) {
            JsonObject row;
            if (update) {
                row = st.find("advertisements", req.num("id"));
                if (row == null) return Json.fail(Json.MSG_NOT_FOUND);
                if (Json.num(row, "userId") != Json.num(user, "id")) return Json.fail(MSG_NOT_OWNER);
            } else {
                row = new JsonObject();
                row.addProperty("userId", Json.num(user, "id"));
                row.addProperty("date", today());
                row.addProperty("isGold", false);
                row.addProperty("special", false);
                row.add("images", new JsonArray());
            }
            row.addProperty("typeId", req.num("type"));
            for (String k : new String[]{"name", "deviceName", "model", "telephone", "city", "description"}) row.addProperty(k, req.str(k).trim());
            row.addProperty("intendedDevice", nz(req.str("intendedDevice")).trim());
            row.addProperty("intendedDescription", nz(req.str("intendedDescription")).trim());
            row.addProperty("categoryId", req.num("category"));
            row.addProperty("provinceId", req.num("province"));
            row.addProperty("cartingPriceId", req.num("cartingPrice"));
            row.addProperty("priceNumber", Integer.parseInt(price));
            row.addProperty("creationYear", req.num("creationYear"));
            row.addProperty("speedVolume", req.num("speedVolume"));
            row.addProperty("guarantyValue", req.bool("guaranty"));
            JsonArray images = row.getAsJsonArray("images");
            for (int i = 1; i <= 3; i++) removeImage(images, req.num("image" + i + "DeleteId"));
            if (req.num("videoDeleteId") > 0) row.remove("video");
            if (!update) st.insert("advertisements", row);
            for (byte[] photo : photos) {
                if (photo == null) continue;
                int id = nextImageId();
                String file = "ad" + Json.num(row, "id") + "-" + id + ".png";
                uploads.put(file, photo);
                JsonObject img = new JsonObject();
                img.addProperty("id", id);
                img.addProperty("path", s.baseUrl() + "secondhand-files/" + file);
                images.add(img);
            }
        }
        return Json.ok(update ? "آگهی ویرایش شد" : "آگهی ثبت شد");
    }

    /** An ad as AdvertisingModel (images never null, video null unless stored). */
    JsonObject adOut(JsonObject a, int uid) {
        JsonObject o = Json.copy(a);
        JsonObject main = mainCategory("secondhandMainCategories");
        o.addProperty("mainCategoryId", main == null ? 0 : Json.num(main, "id"));
        o.addProperty("mainCategory", name(main));
        o.addProperty("category", name(subCategory("secondhandMainCategories", Json.num(a, "categoryId"))));
        o.addProperty("type", name(lookup("advertisingTypes", Json.num(a, "typeId"))));
        o.addProperty("province", name(lookup("provinces", Json.num(a, "provinceId"))));
        o.addProperty("cartingPrice", name(lookup("cartingPriceTypes", Json.num(a, "cartingPriceId"))));
        o.addProperty("price", price(Json.num(a, "priceNumber")));
        o.addProperty("guaranty", Json.bool(a, "guarantyValue") ? "دارد" : "ندارد");
        if (!o.has("images") || !o.get("images").isJsonArray()) o.add("images", new JsonArray());
        o.addProperty("link", s.baseUrl() + "secondhand-link/" + Json.num(a, "id"));
        o.addProperty("mine", uid > 0 && Json.num(a, "userId") == uid);
        return o;
    }

    private void removeImage(JsonArray images, int id) {
        if (id <= 0) return;
        for (int i = 0; i < images.size(); i++) {
            JsonObject img = images.get(i).getAsJsonObject();
            if (Json.num(img, "id") == id) {
                String path = nz(Json.str(img, "path"));
                uploads.remove(path.substring(path.lastIndexOf('/') + 1));
                images.remove(i);
                return;
            }
        }
    }

    private int nextImageId() {
        int max = 0;
        for (JsonObject a : st.all("advertisements"))
            if (a.get("images") != null && a.get("images").isJsonArray())
                for (JsonObject img : Json.objects(a.getAsJsonArray("images"))) max = Math.max(max, Json.num(img, "id"));
        return max + 1;
    }

    private static boolean isImage(byte[] b) {
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        return png || jpg;
    }

    // ---- needs ----

    private Object needs(Req req, boolean mine) {
        int uid = mine ? req.num("userId") : 0, category = req.num("category");
        String search = nz(req.str("search")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = st.where("needs", n -> (mine ? uid > 0 && Json.num(n, "userId") == uid : Json.bool(n, "active"))
                && (category <= 0 || Json.num(n, "categoryId") == category)
                && matches(n, search, "deviceName", "name", "description"));
        return listAnswer("needs", rows, req.num("page"), count(req), uid, !mine);
    }

    private Object saveNeed(Req req, boolean update) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        for (String k : new String[]{"name", "deviceName", "telephone", "description"})
            if (nz(req.str(k)).trim().isEmpty()) return Json.fail("همهٔ فیلدها را پر کنید");
        if (subCategory("secondhandMainCategories", req.num("category")) == null) return Json.fail("دسته‌بندی را انتخاب کنید");
        String price = nz(req.str("price")).trim();
        if (!price.matches("\\d{1,9}")) return Json.fail("قیمت باید عدد باشد");
        synchronized (st) {
            JsonObject row;
            if (update) {
                row = st.find("needs", req.num("id"));
                if (row == null) return Json.fail(Json.MSG_NOT_FOUND);
                if (Json.num(row, "userId") != Json.num(user, "id")) return Json.fail(MSG_NOT_OWNER);
            } else {
                row = new JsonObject();
                row.addProperty("userId", Json.num(user, "id"));
                row.addProperty("date", today());
                row.addProperty("isGold", false);
                row.addProperty("active", true);
            }
            for (String k : new String[]{"name", "deviceName", "telephone", "description"}) row.addProperty(k, req.str(k).trim());
            row.addProperty("categoryId", req.num("category"));
            row.addProperty("priceNumber", Integer.parseInt(price));
            if (!update) st.insert("needs", row);
        }
        return Json.ok(update ? "نیازمندی ویرایش شد" : "نیازمندی ثبت شد");
    }

    private JsonObject needOut(JsonObject n, int uid) {
        JsonObject o = Json.copy(n);
        JsonObject main = mainCategory("secondhandMainCategories");
        o.addProperty("mainCategoryId", main == null ? 0 : Json.num(main, "id"));
        o.addProperty("mainCategory", name(main));
        o.addProperty("category", name(subCategory("secondhandMainCategories", Json.num(n, "categoryId"))));
        o.addProperty("price", price(Json.num(n, "priceNumber")));
        o.addProperty("link", s.baseUrl() + "need-link/" + Json.num(n, "id"));
        o.addProperty("mine", uid > 0 && Json.num(n, "userId") == uid);
        return o;
    }

    private Object addReadiness(Req req) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        if (st.find("needs", req.num("needId")) == null) return Json.fail(Json.MSG_NOT_FOUND);
        String price = nz(req.str("price")).trim();
        if (nz(req.str("deviceName")).trim().isEmpty() || nz(req.str("telephone")).trim().isEmpty() || !price.matches("\\d{1,9}"))
            return Json.fail("همهٔ فیلدها را درست پر کنید");
        JsonObject row = new JsonObject();
        row.addProperty("needId", req.num("needId"));
        row.addProperty("userId", Json.num(user, "id"));
        for (String k : new String[]{"name", "deviceName", "telephone", "address", "description"}) row.addProperty(k, nz(req.str(k)).trim());
        row.addProperty("priceNumber", Integer.parseInt(price));
        row.addProperty("price", price(Integer.parseInt(price)));
        st.insert("readinesses", row);
        return Json.ok("اعلام آمادگی ثبت شد");
    }

    // ---- shared: delete, report, lists ----

    private Object delete(Req req, String collection) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        synchronized (st) {
            JsonObject row = st.find(collection, req.num("id"));
            if (row == null) return Json.fail(Json.MSG_NOT_FOUND);
            if (Json.num(row, "userId") != Json.num(user, "id")) return Json.fail(MSG_NOT_OWNER);
            if (row.get("images") != null && row.get("images").isJsonArray())
                for (JsonObject img : Json.objects(row.getAsJsonArray("images"))) removeImage(row.getAsJsonArray("images"), Json.num(img, "id"));
            st.remove(collection, Json.num(row, "id"));
        }
        return Json.ok("آگهی حذف شد");
    }

    private Object report(Req req, String collection, String reports) {
        if (st.find(collection, req.num("id")) == null) return Json.fail(Json.MSG_NOT_FOUND);
        String mobile = nz(req.str("mobile")).trim(), description = nz(req.str("description")).trim();
        if (!mobile.matches("0?9\\d{9}")) return Json.fail("شمارهٔ موبایل معتبر نیست");
        if (description.isEmpty()) return Json.fail("توضیحات را وارد کنید");
        JsonObject row = new JsonObject();
        row.addProperty("targetId", req.num("id"));
        row.addProperty("mobile", mobile);
        row.addProperty("description", description);
        row.addProperty("date", today());
        st.insert(reports, row);
        return Json.ok("گزارش شما ثبت شد");
    }

    /**
     * {status, message, name: page, nameCount, specials, specialsCount}: rows ordered specials
     * (isGold) first, then newest; the list is left out (null) when nothing matches at all, and is
     * [] past the last page. specials are the matching gold rows (public lists only).
     */
    private JsonObject listAnswer(String name, List<JsonObject> rows, int page, int size, int uid, boolean withSpecials) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> !Json.bool(o, "isGold"))
                .thenComparing(Comparator.comparingInt((JsonObject o) -> Json.num(o, "id")).reversed()));
        JsonObject out = Json.ok();
        if (!sorted.isEmpty()) out.add(name, out(name, Json.page(sorted, page, size), uid));
        out.addProperty(name + "Count", sorted.size());
        if (withSpecials) {
            List<JsonObject> specials = new ArrayList<>();
            for (JsonObject o : sorted) if (Json.bool(o, "isGold")) specials.add(o);
            out.add("specials", out(name, specials, uid));
            out.addProperty("specialsCount", specials.size());
        }
        return out;
    }

    private JsonArray out(String name, List<JsonObject> rows, int uid) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows)
            a.add(name.equals("jobs") ? jobOut(o, uid) : name.equals("needs") ? needOut(o, uid) : adOut(o, uid));
        return a;
    }

    /** A small page for the shared link of a job, ad or need. */
    private StubServer.Page page(String collection, String rest) {
        JsonObject row;
        try { row = st.find(collection, Integer.parseInt(rest)); } catch (NumberFormatException e) { row = null; }
        if (row == null) return null;
        String title = nz(Json.str(row, collection.equals("jobs") ? "name" : "deviceName"));
        return StubServer.Page.html(StubServer.htmlPage(title, nz(Json.str(row, "description"))));
    }

    // ---- lookups and small helpers ----

    private JsonObject lookup(String table, int id) {
        JsonElement home = st.get("home");
        if (home == null || !home.isJsonObject() || !home.getAsJsonObject().has(table)) return null;
        for (JsonObject o : Json.objects(home.getAsJsonObject().getAsJsonArray(table))) if (Json.num(o, "id") == id) return o;
        return null;
    }

    private JsonObject mainCategory(String table) {
        JsonElement home = st.get("home");
        if (home == null || !home.isJsonObject() || !home.getAsJsonObject().has(table)) return null;
        List<JsonObject> mains = Json.objects(home.getAsJsonObject().getAsJsonArray(table));
        return mains.isEmpty() ? null : mains.get(0);
    }

    /** A category of the first main category (the only one the app's pickers offer). */
    private JsonObject subCategory(String table, int id) {
        JsonObject main = mainCategory(table);
        if (main == null || !main.has("categories")) return null;
        for (JsonObject c : Json.objects(main.getAsJsonArray("categories"))) if (Json.num(c, "id") == id) return c;
        return null;
    }

    private static boolean matches(JsonObject o, String search, String... keys) {
        if (search.isEmpty()) return true;
        for (String k : keys) if (nz(Json.str(o, k)).toLowerCase(Locale.ROOT).contains(search)) return true;
        return false;
    }

    private static int count(Req req) {
        int c = req.num("count");
        return c > 0 ? c : 30;
    }

    private static List<Integer> ints(JsonElement e) {
        List<Integer> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(Json.num(x));
        return l;
    }

    private static String name(JsonObject o) { return o == null ? "" : nz(Json.str(o, "name")); }

    private static String nz(String v) { return v == null ? "" : v; }

    static String price(int rials) {
        return NumberFormat.getIntegerInstance(Locale.US).format(rials) + " تومان";
    }

    /** Today in the Persian (Jalali) calendar, yyyy/mm/dd. */
    static String today() {
        LocalDate d = LocalDate.now();
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format(Locale.US, "%d/%02d/%02d", jy, jm, jd);
    }
}
