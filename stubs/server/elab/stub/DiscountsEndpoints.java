// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The discount shop (DiscountsApi): campaigns ("discounts"), their products ("discountsProducts",
 * each with a numeric price in toman and a discountPercent), the users' discount cart
 * ("discountsCart": userId, productId, discountsId, count) and discount invoices ("discountsInvoices").
 * A product keeps its price in toman as the number priceValue; price and discountPrice are the display
 * strings the app reads, written onto the stored product at start so base/all shows them as well.
 * A campaign is active when its "active" flag is set and today lies within startsAt..endsAt (ISO
 * dates, each optional); base/all reads the same flag. Prices go out as display strings ("1,250,000"),
 * the discounted price computed from price and percent.
 */
public final class DiscountsEndpoints {
    private DiscountsEndpoints() {}

    static final String CAMPAIGNS = "discounts", PRODUCTS = "discountsProducts", CART = "discountsCart",
            INVOICES = "discountsInvoices";
    static final int INVOICE_PAGE = 10;

    public static final String MSG_NOT_ACTIVE = "این جشنواره تخفیف فعال نیست";
    static final String MSG_NO_CAMPAIGN = "تخفیفی وجود ندارد";
    public static final String MSG_LIMIT = "محدودیت تعداد خرید این محصول: موجودی کافی نیست";
    static final String MSG_ADDED = "محصول به سبد خرید تخفیف‌ها افزوده شد";
    static final String MSG_EMPTY_CART = "سبد خرید تخفیف‌های شما خالی است";
    static final String MSG_BAD_ADDRESS = "نشانی انتخاب‌شده معتبر نیست";
    static final String MSG_INVOICE_SAVED = "سفارش شما ثبت شد؛ لطفاً آن را پرداخت کنید";
    static final String MSG_ALREADY_PAID = "این سفارش قبلاً پرداخت شده است";
    static final String MSG_SHORT_BALANCE = "موجودی کیف پول شما برای پرداخت این سفارش کافی نیست";
    static final String MSG_PAID = "پرداخت از کیف پول با موفقیت انجام شد";

    public static void register(StubServer s) {
        Store st = s.store();
        synchronized (st) {
            for (JsonObject p : st.all(PRODUCTS)) {
                p.addProperty("price", price(Json.lng(p, "priceValue")));
                p.addProperty("discountPrice", price(discounted(p)));
                if (!p.has("images") || !p.get("images").isJsonArray()) p.add("images", new JsonArray());
                if (!p.has("attributes") || !p.get("attributes").isJsonArray()) p.add("attributes", new JsonArray());
            }
        }

        s.on("discounts/discounts/active", req -> {
            synchronized (st) {
                JsonObject d = activeCampaign(st);
                return d == null ? Json.fail(MSG_NO_CAMPAIGN) : Json.item(d.deepCopy());
            }
        });

        s.on("discounts/discounts/add-view-count", req -> {
            synchronized (st) {
                JsonObject p = st.find(PRODUCTS, req.num("id"));
                if (p == null) return Json.fail(Json.MSG_NOT_FOUND);
                p.addProperty("viewCount", Json.num(p, "viewCount") + 1);
                return Json.ok();
            }
        });

        s.on("discounts/discounts/products", req -> {
            synchronized (st) {
                int discountsId = req.num("discountsId"), type = req.num("type"), category = req.num("category");
                String search = req.str("search") == null ? "" : req.str("search").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> found = st.where(PRODUCTS, p -> Json.num(p, "discountsId") == discountsId
                        && (type == 0 || Json.num(p, "typeId") == type)
                        && (category == 0 || Json.num(p, "categoryId") == category)
                        && (search.isEmpty() || contains(p, "nameFa", search) || contains(p, "nameEn", search)
                        || contains(p, "brand", search)));
                String orderBy = req.str("orderBy") == null ? "" : req.str("orderBy");
                Comparator<JsonObject> order = null;
                switch (orderBy) {
                    case "newest": order = Comparator.comparingInt((JsonObject p) -> Json.num(p, "id")).reversed(); break;
                    case "cheapest": order = Comparator.comparingLong(DiscountsEndpoints::discounted); break;
                    case "expensive": order = Comparator.comparingLong(DiscountsEndpoints::discounted).reversed(); break;
                    case "discount": order = Comparator.comparingInt((JsonObject p) -> Json.num(p, "discountPercent")).reversed(); break;
                    default: break;
                }
                if (order != null) found.sort(order);
                int count = req.num("count") > 0 ? req.num("count") : 30;
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : Json.page(found, req.num("page"), count)) out.add(productView(p));
                return Json.items(out);
            }
        });

        // ---- cart ----

        s.on("discounts/discounts-cart/add", req -> {
            synchronized (st) {
                int userId = req.num("userId");
                JsonObject p = st.find(PRODUCTS, req.num("productId"));
                if (userId <= 0 || st.userById(userId) == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                if (p == null) return Json.fail(Json.MSG_NOT_FOUND);
                JsonObject campaign = st.find(CAMPAIGNS, Json.num(p, "discountsId"));
                if (campaign == null || !isActive(campaign)) return Json.fail(MSG_NOT_ACTIVE);
                JsonObject line = cartLine(st, userId, Json.num(p, "id"));
                int next = (line == null ? 0 : Json.num(line, "count")) + 1;
                if (next > Json.num(p, "stock")) return Json.fail(MSG_LIMIT);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("userId", userId);
                    line.addProperty("productId", Json.num(p, "id"));
                    line.addProperty("discountsId", Json.num(p, "discountsId"));
                    line.addProperty("count", 1);
                    st.insert(CART, line);
                } else {
                    line.addProperty("count", next);
                }
                return Json.ok(MSG_ADDED);
            }
        });

        s.on("discounts/discounts-cart/minus", req -> {
            synchronized (st) {
                JsonObject line = cartLine(st, req.num("userId"), req.num("productId"));
                if (line == null) return Json.fail(Json.MSG_NOT_FOUND);
                int next = Json.num(line, "count") - 1;
                if (next <= 0) st.remove(CART, Json.num(line, "id"));
                else line.addProperty("count", next);
                return Json.ok(Json.MSG_DONE);
            }
        });

        s.on("discounts/discounts-cart/delete", req -> {
            synchronized (st) {
                return st.remove(CART, req.num("cartId")) ? Json.ok(Json.MSG_DONE) : Json.fail(Json.MSG_NOT_FOUND);
            }
        });

        s.on("discounts/discounts-cart/products", req -> {
            synchronized (st) {
                int userId = req.num("userId"), discountsId = req.num("discountsId");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject line : st.where(CART, c -> Json.num(c, "userId") == userId
                        && Json.num(c, "discountsId") == discountsId)) {
                    JsonObject p = st.find(PRODUCTS, Json.num(line, "productId"));
                    if (p == null) continue;
                    int count = Json.num(line, "count");
                    long total = discounted(p) * count;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Json.num(line, "id"));
                    o.addProperty("userId", userId);
                    o.addProperty("productId", Json.num(p, "id"));
                    o.add("product", productView(p));
                    o.addProperty("unitPrice", price(Json.lng(p, "priceValue")));
                    o.addProperty("count", count);
                    o.addProperty("discountPrice", price(discounted(p)));
                    o.addProperty("discountPercent", Json.num(p, "discountPercent"));
                    o.addProperty("totalPrice", price(total));
                    o.addProperty("totalPriceNumber", (double) total);
                    out.add(o);
                }
                return Json.items(out);
            }
        });

        s.on("discounts/discounts-cart/save-invoice", req -> {
            synchronized (st) {
                int userId = req.num("userId"), discountsId = req.num("discountsId");
                if (userId <= 0 || st.userById(userId) == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                JsonObject address = st.find("addresses", req.num("addressId"));
                if (address == null || Json.num(address, "userId") != userId) return Json.fail(MSG_BAD_ADDRESS);
                List<JsonObject> lines = st.where(CART, c -> Json.num(c, "userId") == userId
                        && Json.num(c, "discountsId") == discountsId);
                if (lines.isEmpty()) return Json.fail(MSG_EMPTY_CART);
                for (JsonObject line : lines) {
                    JsonObject p = st.find(PRODUCTS, Json.num(line, "productId"));
                    if (p == null || Json.num(line, "count") > Json.num(p, "stock"))
                        return Json.fail(MSG_LIMIT + (p == null ? "" : ": " + Json.str(p, "nameFa")));
                }
                JsonObject inv = new JsonObject();
                inv.addProperty("userId", userId);
                inv.addProperty("discountsId", discountsId);
                inv.addProperty("address", addressText(address));
                inv.addProperty("requestDate", now());
                inv.add("effectDate", JsonNull.INSTANCE);
                inv.addProperty("status", 0);
                inv.addProperty("sendCost", 0.0);
                st.insert(INVOICES, inv);
                int invoiceId = Json.num(inv, "id");
                inv.addProperty("qr", "DI-" + invoiceId);
                inv.addProperty("qrLink", "{qr}/DI-" + invoiceId);
                JsonArray details = new JsonArray();
                long amount = 0;
                int n = 0;
                for (JsonObject line : lines) {
                    JsonObject p = st.find(PRODUCTS, Json.num(line, "productId"));
                    int count = Json.num(line, "count");
                    long total = discounted(p) * count;
                    amount += total;
                    JsonObject d = new JsonObject();
                    d.addProperty("id", invoiceId * 100 + (++n));
                    d.addProperty("invoiceId", invoiceId);
                    d.addProperty("productId", Json.num(p, "id"));
                    d.addProperty("productName", Json.str(p, "nameFa"));
                    d.addProperty("unitPrice", price(discounted(p)));
                    d.addProperty("count", count);
                    d.addProperty("totalPrice", price(total));
                    d.addProperty("discountPrice", price(discounted(p)));
                    d.addProperty("discountPercent", Json.num(p, "discountPercent"));
                    details.add(d);
                    p.addProperty("stock", Json.num(p, "stock") - count);
                    st.remove(CART, Json.num(line, "id"));
                }
                inv.addProperty("amount", (double) amount);
                inv.add("invoiceDetails", details);
                JsonObject out = Json.item(inv.deepCopy());
                out.addProperty("id", invoiceId);
                out.addProperty("message", MSG_INVOICE_SAVED);
                return out;
            }
        });

        // ---- invoices ----

        s.on("discounts/discounts-invoice/invoices", req -> {
            synchronized (st) {
                int userId = req.num("userId"), status = req.has("status") ? req.num("status") : -1;
                List<JsonObject> mine = st.where(INVOICES, i -> Json.num(i, "userId") == userId
                        && (status < 0 || Json.num(i, "status") == status));
                mine.sort(Comparator.comparingInt((JsonObject i) -> Json.num(i, "id")).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject i : Json.page(mine, req.num("page"), INVOICE_PAGE)) out.add(i.deepCopy());
                return Json.items(out);
            }
        });

        s.on("discounts/discounts-invoice/invoice", req -> {
            synchronized (st) {
                JsonObject inv = invoiceOf(st, req);
                return inv == null ? Json.fail(Json.MSG_NOT_FOUND) : Json.item(inv.deepCopy());
            }
        });

        s.on("discounts/discounts-invoice/pay", req -> {
            synchronized (st) {
                JsonObject inv = invoiceOf(st, req);
                if (inv == null) return Json.fail(Json.MSG_NOT_FOUND);
                if (isPaid(inv)) return Json.fail(MSG_ALREADY_PAID);
                JsonObject user = st.userById(Json.num(inv, "userId"));
                long due = due(inv), balance = Json.lng(user, "walletBalance");
                if (balance < due) return Json.fail(MSG_SHORT_BALANCE);
                user.addProperty("walletBalance", balance - due);
                markPaid(inv, "wallet");
                return Json.ok(MSG_PAID);
            }
        });

        s.on("discounts/discounts-invoice/pay-direct", req -> {
            JsonObject inv;
            long due;
            synchronized (st) {
                inv = invoiceOf(st, req);
                if (inv == null) return Json.fail(Json.MSG_NOT_FOUND);
                if (isPaid(inv)) return Json.fail(MSG_ALREADY_PAID);
                due = due(inv);
            }
            String token = s.bank().open("discounts-invoice", Json.num(inv, "id"), (int) due, () -> {
                synchronized (st) { if (!isPaid(inv)) markPaid(inv, "bank"); }
            });
            JsonObject item = new JsonObject();
            item.addProperty("url", s.bank().url(token));
            JsonObject out = Json.item(item);
            out.addProperty("message", "");
            return out;
        });
    }

    // ---- rules ----

    /** The first campaign that is active now, or null. */
    static JsonObject activeCampaign(Store st) {
        for (JsonObject d : st.all(CAMPAIGNS)) if (isActive(d)) return d;
        return null;
    }

    static boolean isActive(JsonObject d) {
        if (!Json.bool(d, "active")) return false;
        LocalDate today = LocalDate.now();
        String from = Json.str(d, "startsAt"), to = Json.str(d, "endsAt");
        return (from == null || !today.isBefore(LocalDate.parse(from))) && (to == null || !today.isAfter(LocalDate.parse(to)));
    }

    /** The discounted unit price: price less discountPercent, rounded to whole toman. */
    static long discounted(JsonObject p) {
        long price = Json.lng(p, "priceValue");
        return Math.round(price * (100 - Json.num(p, "discountPercent")) / 100.0);
    }

    /** The product as the app reads it (DiscountsProductModel; display prices set in register). */
    static JsonObject productView(JsonObject p) {
        return p.deepCopy();
    }

    static JsonObject cartLine(Store st, int userId, int productId) {
        List<JsonObject> l = st.where(CART, c -> Json.num(c, "userId") == userId && Json.num(c, "productId") == productId);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject invoiceOf(Store st, Req req) {
        JsonObject inv = st.find(INVOICES, req.num("invoiceId"));
        return inv != null && Json.num(inv, "userId") == req.num("userId") ? inv : null;
    }

    static boolean isPaid(JsonObject inv) {
        JsonElement e = inv.get("effectDate");
        return e != null && !e.isJsonNull();
    }

    static long due(JsonObject inv) {
        return Math.round(inv.get("amount").getAsDouble() + (inv.has("sendCost") ? inv.get("sendCost").getAsDouble() : 0));
    }

    static void markPaid(JsonObject inv, String how) {
        inv.addProperty("effectDate", now());
        inv.addProperty("status", 1);
        inv.addProperty("paidBy", how);
    }

    static String addressText(JsonObject a) {
        StringBuilder b = new StringBuilder();
        if (Json.str(a, "name") != null) b.append(Json.str(a, "name")).append(": ");
        b.append(Json.str(a, "address") == null ? "" : Json.str(a, "address"));
        if (Json.str(a, "postalCode") != null) b.append(" - کد پستی ").append(Json.str(a, "postalCode"));
        if (Json.str(a, "mobile") != null) b.append(" - ").append(Json.str(a, "mobile"));
        return b.toString();
    }

    static boolean contains(JsonObject p, String key, String needle) {
        String v = Json.str(p, key);
        return v != null && v.toLowerCase(Locale.ROOT).contains(needle);
    }

    static String price(long value) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** Now as a Persian (Jalali) date and time, "1405/09/21 10:30". */
    static String now() {
        LocalDateTime t = LocalDateTime.now();
        int[] j = jalali(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
        return String.format(Locale.US, "%04d/%02d/%02d %02d:%02d", j[0], j[1], j[2], t.getHour(), t.getMinute());
    }

    /** Gregorian to Jalali (the usual arithmetic conversion). */
    static int[] jalali(int gy, int gm, int gd) {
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
        return new int[]{(int) jy, jm, jd};
    }
}
