// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Shop: companies, products (with comments and compare), the cart, addresses, invoices (wallet and
 * bank payment) and QR codes. Collections (seed/shop.json): companies, companiesAds, products,
 * brands, carts, addresses, invoices, qrLinks. QR images are drawn from the code at GET qr-image/<code>.
 */
public final class ShopEndpoints {
    private ShopEndpoints() {}

    /** The text a printed QR code carries (QrInfoActivity reads its "qr" query parameter). */
    public static final String QR_PREFIX = "https://www.vendora.example/qr?qr=";

    static final int COMPANIES_PAGE = 20, PRODUCTS_PAGE = 30, INVOICES_PAGE = 20;

    public static void register(StubServer s) {
        Store st = s.store();
        s.onGet("qr-image/", (rest, q) -> qrImage(rest));

        // ---- companies ----
        s.on("company/companies-ads", req -> Json.items(copies(st.all("companiesAds"))));
        s.on("company/companies", req -> {
            String search = lower(req.str("search"));
            int type = req.num("type"), category = req.num("category");
            List<JsonObject> out = new ArrayList<>();
            synchronized (st) {
                for (JsonObject c : st.all("companies")) {
                    if (!search.isEmpty() && !lower(Json.str(c, "name")).contains(search) && !lower(Json.str(c, "code")).contains(search)) continue;
                    int cid = Json.num(c, "id");
                    if ((type != 0 || category != 0) && st.where("products", p -> Json.num(p, "companyId") == cid
                            && (type == 0 || Json.num(p, "typeId") == type) && (category == 0 || Json.num(p, "categoryId") == category)).isEmpty()) continue;
                    out.add(company(s, c, false));
                }
            }
            return Json.items(Json.page(out, req.num("page"), size(req, COMPANIES_PAGE)));
        });
        s.on("company/company", req -> {
            synchronized (st) {
                JsonObject c = st.find("companies", req.num("id"));
                return c == null ? Json.fail("شرکت مورد نظر یافت نشد") : Json.item(company(s, c, true));
            }
        });
        s.on("company/add-view-count", req -> countView(st, "companies", req.num("id")));

        // ---- products ----
        s.on("product/products", req -> {
            String search = lower(req.str("search"));
            int companyId = req.num("companyId"), type = req.num("type"), category = req.num("category");
            List<JsonObject> list = st.where("products", p -> (companyId == 0 || Json.num(p, "companyId") == companyId)
                    && (type == 0 || Json.num(p, "typeId") == type) && (category == 0 || Json.num(p, "categoryId") == category)
                    && (search.isEmpty() || matches(st, p, search)));
            sort(list, req.str("orderBy"), req.str("orderByType"));
            return Json.items(products(s, Json.page(list, req.num("page"), size(req, PRODUCTS_PAGE))));
        });
        s.on("product/search", req -> {
            String search = lower(req.str("search"));
            if (search.isEmpty()) return Json.fail("عبارت جستجو را وارد کنید");
            List<JsonObject> list = st.where("products", p -> matches(st, p, search));
            return Json.items(products(s, Json.page(list, req.num("page"), size(req, PRODUCTS_PAGE))));
        });
        s.on("product/product", req -> {
            JsonObject p = st.find("products", req.num("id"));
            return p == null ? Json.fail("کالای مورد نظر یافت نشد") : Json.item(product(s, p));
        });
        s.on("product/add-view-count", req -> countView(st, "products", req.num("id")));
        s.on("product/compare", req -> {
            JsonObject p = st.find("products", req.num("productId"));
            if (p == null) return Json.fail("کالای مورد نظر یافت نشد");
            int id = Json.num(p, "id"), type = Json.num(p, "typeId"), category = Json.num(p, "categoryId");
            List<JsonObject> list = st.where("products", o -> Json.num(o, "id") != id
                    && Json.num(o, "typeId") == type && Json.num(o, "categoryId") == category);
            return Json.items(products(s, Json.page(list, req.num("page"), size(req, PRODUCTS_PAGE))));
        });
        s.on("product/add-comment", req -> {
            int rate = req.num("rate");
            String title = trim(req.str("title")), text = trim(req.str("description"));
            synchronized (st) {
                JsonObject p = st.find("products", req.num("productId"));
                if (p == null) return Json.fail("کالای مورد نظر یافت نشد");
                if (st.userById(req.num("userId")) == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                if (rate < 1 || rate > 5 || text.isEmpty()) return Json.fail("امتیاز و متن نظر را وارد کنید");
                JsonArray comments = p.has("comments") && p.get("comments").isJsonArray() ? p.getAsJsonArray("comments") : new JsonArray();
                JsonObject c = new JsonObject();
                c.addProperty("id", comments.size() + 1);
                c.addProperty("rate", rate);
                c.addProperty("title", title);
                c.addProperty("description", text);
                c.addProperty("date", today());
                comments.add(c);
                p.add("comments", comments);
                double sum = 0;
                for (JsonElement e : comments) sum += Json.num(e.getAsJsonObject(), "rate");
                p.addProperty("point", Math.round(sum / comments.size() * 10) / 10.0);
                return Json.ok("نظر شما ثبت شد");
            }
        });

        // ---- cart ----
        s.on("cart/products", req -> {
            int userId = req.num("userId");
            synchronized (st) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject line : st.where("carts", c -> Json.num(c, "userId") == userId)) {
                    JsonObject p = st.find("products", Json.num(line, "productId"));
                    if (p != null) out.add(cartLine(s, line, p));
                }
                return Json.items(out);
            }
        });
        s.on("cart/add", req -> {
            int userId = req.num("userId"), productId = req.num("productId");
            synchronized (st) {
                if (st.userById(userId) == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                if (st.find("products", productId) == null) return Json.fail("کالای مورد نظر یافت نشد");
                JsonObject line = cartLine(st, userId, productId);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("userId", userId);
                    line.addProperty("productId", productId);
                    line.addProperty("count", 1);
                    st.insert("carts", line);
                } else line.addProperty("count", Json.num(line, "count") + 1);
                return Json.ok("کالا به سبد خرید اضافه شد");
            }
        });
        s.on("cart/minus", req -> {
            int userId = req.num("userId"), productId = req.num("productId");
            synchronized (st) {
                JsonObject line = cartLine(st, userId, productId);
                if (line == null) return Json.fail("این کالا در سبد خرید شما نیست");
                int count = Json.num(line, "count") - 1;
                if (count <= 0) st.remove("carts", Json.num(line, "id"));
                else line.addProperty("count", count);
                return Json.ok("");
            }
        });
        s.on("cart/delete", req -> st.remove("carts", req.num("cartId")) ? Json.ok("کالا از سبد خرید حذف شد")
                : Json.fail("این کالا در سبد خرید شما نیست"));
        s.on("cart/save-invoice", req -> {
            int userId = req.num("userId");
            synchronized (st) {
                JsonObject address = st.find("addresses", req.num("addressId"));
                if (address == null || Json.num(address, "userId") != userId) return Json.fail("آدرس ارسال را انتخاب کنید");
                List<JsonObject> lines = st.where("carts", c -> Json.num(c, "userId") == userId);
                if (lines.isEmpty()) return Json.fail("سبد خرید شما خالی است");
                JsonObject inv = new JsonObject();
                inv.addProperty("userId", userId);
                st.insert("invoices", inv);
                int invoiceId = Json.num(inv, "id");
                JsonArray details = new JsonArray();
                long amount = 0;
                for (JsonObject line : lines) {
                    JsonObject p = st.find("products", Json.num(line, "productId"));
                    int count = Json.num(line, "count");
                    long unit = p == null ? 0 : Json.lng(p, "priceNumber");
                    JsonObject d = new JsonObject();
                    d.addProperty("id", details.size() + 1);
                    d.addProperty("invoiceId", invoiceId);
                    d.addProperty("productId", Json.num(line, "productId"));
                    d.addProperty("productName", p == null ? "" : Json.str(p, "nameFa"));
                    d.addProperty("count", count);
                    d.addProperty("unitPrice", money(unit));
                    d.addProperty("totalPrice", money(unit * count));
                    details.add(d);
                    amount += unit * count;
                    st.remove("carts", Json.num(line, "id"));
                }
                inv.add("invoiceDetails", details);
                inv.addProperty("amount", amount);
                inv.addProperty("sendCost", 0);
                inv.addProperty("address", addressText(st, address));
                inv.addProperty("requestDate", today());
                inv.add("effectDate", null);
                inv.addProperty("status", 1);
                inv.addProperty("canPay", true);
                inv.addProperty("type", 2);
                return Json.ok("سفارش شما با شمارهٔ " + invoiceId + " ثبت شد");
            }
        });

        // ---- addresses ----
        s.on("address/addresses", req -> {
            int userId = req.num("userId");
            return Json.items(copies(st.where("addresses", a -> Json.num(a, "userId") == userId)));
        });
        s.on("address/create", req -> {
            synchronized (st) {
                if (st.userById(req.num("userId")) == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                JsonObject a = new JsonObject();
                a.addProperty("userId", req.num("userId"));
                String bad = fillAddress(a, req);
                if (bad != null) return Json.fail(bad);
                st.insert("addresses", a);
                return Json.ok("آدرس با موفقیت ثبت شد");
            }
        });
        s.on("address/update", req -> {
            synchronized (st) {
                JsonObject a = st.find("addresses", req.num("addressId"));
                if (a == null) return Json.fail("آدرس مورد نظر یافت نشد");
                JsonObject changed = a.deepCopy();
                String bad = fillAddress(changed, req);
                if (bad != null) return Json.fail(bad);
                for (String k : changed.keySet()) a.add(k, changed.get(k));
                return Json.ok("آدرس با موفقیت ویرایش شد");
            }
        });
        s.on("address/delete", req -> st.remove("addresses", req.num("addressId")) ? Json.ok("آدرس حذف شد")
                : Json.fail("آدرس مورد نظر یافت نشد"));

        // ---- invoices ----
        s.on("invoice/invoices", req -> {
            int userId = req.num("userId");
            int status = req.has("status") ? req.num("status") : -1;
            List<JsonObject> list = st.where("invoices", i -> Json.num(i, "userId") == userId && (status < 0 || Json.num(i, "status") == status));
            list.sort(Comparator.comparingInt((JsonObject i) -> Json.num(i, "id")).reversed());
            return Json.items(copies(Json.page(list, req.num("page"), INVOICES_PAGE)));
        });
        s.on("invoice/invoice", req -> {
            JsonObject i = st.find("invoices", req.num("invoiceId"));
            return i == null ? Json.fail("فاکتور مورد نظر یافت نشد") : Json.item(i.deepCopy());
        });
        s.on("invoice/pay", req -> {
            synchronized (st) {
                JsonObject inv = payable(st, req);
                if (inv == null) return Json.fail("این فاکتور قابل پرداخت نیست");
                JsonObject user = st.userById(req.num("userId"));
                long total = total(inv), balance = Json.lng(user, "walletBalance");
                if (balance < total) return Json.fail("موجودی کیف پول شما (" + money(balance) + " تومان) برای پرداخت این فاکتور ("
                        + money(total) + " تومان) کافی نیست");
                user.addProperty("walletBalance", balance - total);
                markPaid(inv);
                return Json.ok("فاکتور شمارهٔ " + Json.num(inv, "id") + " از کیف پول پرداخت شد");
            }
        });
        s.on("invoice/pay-direct", req -> {
            JsonObject inv;
            synchronized (st) { inv = payable(st, req); }
            if (inv == null) return Json.fail("این فاکتور قابل پرداخت نیست");
            String token = s.bank().open("invoice", Json.num(inv, "id"), (int) total(inv), () -> { synchronized (st) { markPaid(inv); } });
            JsonObject item = new JsonObject();
            item.addProperty("url", s.bank().url(token));
            return Json.item(item);
        });

        // ---- QR ----
        s.on("qr/touch", req -> {
            String qr = trim(req.str("qr"));
            if (qr.isEmpty()) return Json.fail("کد QR نامعتبر است");
            synchronized (st) {
                JsonObject item = new JsonObject();
                // Each kind: collection, QrTouchModel field, and the prefix of the printed code <PREFIX>-<id>
                // that names an item having no "qr" of its own.
                String[][] kinds = {{"companies", "Organization", "CO"}, {"products", "Product", "PR"}, {"votes", "Vote", "VOTE"},
                        {"expositions", "Exposition", "EXPO"}, {"expositionBooths", "ExpositionBooth", "BOOTH"},
                        {"expositionWorkshops", "ExpositionWorkshop", "WORKSHOP"}, {"expositionPivots", "ExpositionPivot", "PIVOT"},
                        {"expositionSpeeches", "ExpositionSpeech", "SPEECH"}, {"expositionPosters", "ExpositionPoster", "POSTER"},
                        {"users", "User", "USER"}};
                for (String[] k : kinds) {
                    JsonElement e = st.get(k[0]);
                    if (e == null || !e.isJsonArray()) continue;
                    List<JsonObject> hit = st.where(k[0], o -> qr.equals(Json.str(o, "qr"))
                            || (!o.has("qr") && qr.equals(k[2] + "-" + Json.num(o, "id"))));
                    if (hit.isEmpty()) continue;
                    JsonObject o = hit.get(0);
                    JsonObject shown = k[0].equals("companies") ? company(s, o, true) : k[0].equals("products") ? product(s, o)
                            : k[0].equals("users") ? UserEndpoints.publicUser(o) : o.deepCopy();
                    item.add(k[1], shown);
                    item.addProperty("type", k[1]);
                    item.addProperty("present", true);
                    return Json.item(item);
                }
                List<JsonObject> links = st.where("qrLinks", o -> qr.equals(Json.str(o, "qr")));
                if (!links.isEmpty()) {
                    item.addProperty("Url", Json.str(links.get(0), "url"));
                    item.addProperty("type", "Url");
                    return Json.item(item);
                }
                return Json.fail("کد QR نامعتبر است");
            }
        });
    }

    // ---- answers ----

    static JsonObject company(StubServer s, JsonObject c, boolean full) {
        JsonObject o = c.deepCopy();
        qrLink(s, o);
        o.remove("viewCount");
        if (full) {
            JsonArray special = new JsonArray();
            int id = Json.num(c, "id");
            for (JsonObject p : s.store().where("products", p -> Json.num(p, "companyId") == id && Json.bool(p, "special")))
                special.add(product(s, p));
            o.add("specialProducts", special);
        } else o.remove("description");
        return o;
    }

    static JsonObject product(StubServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject c = s.store().find("companies", Json.num(p, "companyId"));
        o.addProperty("company", c == null ? "" : Json.str(c, "name"));
        o.addProperty("price", money(Json.lng(p, "priceNumber")));
        o.remove("viewCount");
        o.remove("special");
        if (!o.has("comments")) o.add("comments", new JsonArray());
        qrLink(s, o);
        return o;
    }

    static List<JsonObject> products(StubServer s, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (s.store()) { for (JsonObject p : list) out.add(product(s, p)); }
        return out;
    }

    static JsonObject cartLine(StubServer s, JsonObject line, JsonObject p) {
        JsonObject o = line.deepCopy();
        long unit = Json.lng(p, "priceNumber");
        o.add("product", product(s, p));
        o.addProperty("unitPrice", money(unit));
        o.addProperty("totalPrice", money(unit * Json.num(line, "count")));
        return o;
    }

    private static JsonObject cartLine(Store st, int userId, int productId) {
        List<JsonObject> l = st.where("carts", c -> Json.num(c, "userId") == userId && Json.num(c, "productId") == productId);
        return l.isEmpty() ? null : l.get(0);
    }

    private static void qrLink(StubServer s, JsonObject o) {
        String qr = Json.str(o, "qr");
        if (qr != null && !qr.isEmpty()) o.addProperty("qrLink", s.baseUrl() + "qr-image/" + qr);
    }

    /** A PNG of the QR code that carries QR_PREFIX + code. */
    static StubServer.Page qrImage(String code) throws Exception {
        if (code == null || code.isEmpty()) return null;
        BitMatrix m = new QRCodeWriter().encode(QR_PREFIX + code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Page(200, "image/png", out.toByteArray());
    }

    // ---- rules ----

    private static boolean matches(Store st, JsonObject p, String search) {
        JsonObject c = st.find("companies", Json.num(p, "companyId"));
        return lower(Json.str(p, "nameFa")).contains(search) || lower(Json.str(p, "nameEn")).contains(search)
                || lower(Json.str(p, "brand")).contains(search) || (c != null && lower(Json.str(c, "name")).contains(search));
    }

    /** orderBy: date (newest = highest id), price, name; orderByType "1" = descending. */
    private static void sort(List<JsonObject> list, String orderBy, String orderByType) {
        Comparator<JsonObject> cmp;
        if ("price".equals(orderBy)) cmp = Comparator.comparingLong(p -> Json.lng(p, "priceNumber"));
        else if ("name".equals(orderBy)) cmp = Comparator.comparing(p -> lower(Json.str(p, "nameFa")));
        else if ("date".equals(orderBy)) cmp = Comparator.comparingInt(p -> Json.num(p, "id"));
        else return;
        list.sort("1".equals(orderByType) ? cmp.reversed() : cmp);
    }

    private static JsonObject countView(Store st, String name, int id) {
        synchronized (st) {
            JsonObject o = st.find(name, id);
            if (o == null) return Json.fail(Json.MSG_NOT_FOUND);
            o.addProperty("viewCount", Json.num(o, "viewCount") + 1);
            return Json.ok();
        }
    }

    /** Copies the address fields of the request into a; a Persian reason when one is missing or wrong. */
    private static String fillAddress(JsonObject a, Req req) {
        String name = trim(req.str("name")), mobile = trim(req.str("mobile")), text = trim(req.str("address")),
                postal = trim(req.str("postalCode"));
        if (name.isEmpty()) return "نام تحویل‌گیرنده را وارد کنید";
        if (!mobile.matches("0?9\\d{9}")) return "شمارهٔ موبایل معتبر نیست";
        if (req.num("provinceId") == 0 || req.num("cityId") == 0) return "استان و شهر را انتخاب کنید";
        if (!postal.matches("\\d{10}")) return "کد پستی باید ۱۰ رقم باشد";
        if (text.isEmpty()) return "نشانی را وارد کنید";
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("address", text);
        a.addProperty("postalCode", postal);
        a.addProperty("provinceId", req.num("provinceId"));
        a.addProperty("cityId", req.num("cityId"));
        a.addProperty("latitude", req.has("latitude") ? req.get("latitude").getAsDouble() : 0);
        a.addProperty("longitude", req.has("longitude") ? req.get("longitude").getAsDouble() : 0);
        return null;
    }

    private static String addressText(Store st, JsonObject a) {
        String place = "";
        JsonElement home = st.get("home");
        if (home != null && home.isJsonObject() && home.getAsJsonObject().has("provinces"))
            for (JsonObject p : Json.objects(home.getAsJsonObject().getAsJsonArray("provinces")))
                if (Json.num(p, "id") == Json.num(a, "provinceId")) {
                    place = Json.str(p, "name");
                    for (JsonObject c : Json.objects(p.getAsJsonArray("cities")))
                        if (Json.num(c, "id") == Json.num(a, "cityId")) place += "، " + Json.str(c, "name");
                }
        return (place.isEmpty() ? "" : place + "، ") + Json.str(a, "address") + " - کد پستی: " + Json.str(a, "postalCode")
                + " - " + Json.str(a, "name") + " (" + Json.str(a, "mobile") + ")";
    }

    private static JsonObject payable(Store st, Req req) {
        JsonObject inv = st.find("invoices", req.num("invoiceId"));
        if (inv == null || Json.num(inv, "userId") != req.num("userId") || st.userById(req.num("userId")) == null) return null;
        JsonElement paid = inv.get("effectDate");
        return (paid == null || paid.isJsonNull()) && Json.bool(inv, "canPay") ? inv : null;
    }

    private static long total(JsonObject inv) { return Json.lng(inv, "amount") + Json.lng(inv, "sendCost"); }

    private static void markPaid(JsonObject inv) {
        inv.addProperty("effectDate", today());
        inv.addProperty("status", 2);
        inv.addProperty("canPay", false);
    }

    // ---- small helpers ----

    private static int size(Req req, int fallback) { int c = req.num("count"); return c > 0 ? c : fallback; }

    private static List<JsonObject> copies(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(o.deepCopy());
        return out;
    }

    static String money(long v) { return String.format(Locale.US, "%,d", v); }

    private static String lower(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    /** Today in the Persian (Jalali) calendar, yyyy/MM/dd, as the seed's dates. */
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
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = 1 + (int) (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format(Locale.US, "%04d/%02d/%02d", jy, jm, jd);
    }
}
