// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users (login, register, one-time codes, account info, professional profile, messages) and the
 * wallet (top-ups paid at the bank stand-in). Users are the "users" collection; a user's balance is
 * its integer field walletBalance (absent = 0). Top-ups are the "walletDeposits" collection, the
 * professional profiles "profiles" (one per userId), messages "messages".
 */
public final class UserEndpoints {
    private UserEndpoints() {}

    /** Smallest top-up, in toman (the app checks the same amount before it calls). */
    public static final int MIN_TOP_UP = 1000;
    static final int DEPOSITS_PAGE_SIZE = 10;
    static final long OTP_LIFETIME_MS = 5 * 60 * 1000;
    static final String[] JOB_CATEGORIES = {"", "پزشک", "مسئول فنی", "پرسنل آزمایشگاه", "شرکت", "دانشجو", "سایر"};

    /** A one-time code issued for one user; single use. */
    private static final class Otp {
        final int userId; final String code; final long expires;
        Otp(int userId, String code, long expires) { this.userId = userId; this.code = code; this.expires = expires; }
    }

    public static void register(StubServer s) {
        Store st = s.store();
        Map<String, Otp> otps = new HashMap<>();
        SecureRandom random = new SecureRandom();

        // ApiRequestUserLogin is flat: {username, password, token}
        s.on("user/login", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            return u == null ? Json.fail(Json.MSG_BAD_LOGIN) : loginAnswer(u, "");
        });

        // ApiRequestUserRegister is flat: {username, password, token, nationalCode, jobCategory, degreeId, provinceId}
        s.on("user/register", req -> {
            String username = trim(req.str("username")), password = trim(req.str("password"));
            boolean mobile = username.matches("09\\d{9}"), email = username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
            if (!mobile && !email) return Json.fail("نام کاربری باید شماره موبایل یا ایمیل معتبر باشد");
            if (password.length() < 4) return Json.fail("رمز عبور باید حداقل ۴ کاراکتر باشد");
            synchronized (st) {
                if (byName(st, username) != null) return Json.fail("این نام کاربری قبلاً ثبت شده است");
                JsonObject u = new JsonObject();
                u.addProperty("username", username);
                u.addProperty("password", password);
                u.addProperty(mobile ? "mobile" : "email", username);
                u.addProperty("type", "normal_user");
                u.addProperty("codeMeli", trim(req.str("nationalCode")));
                setJobCategory(u, "jobCategory", "jobCategoryTitle", req.num("jobCategory"));
                setNamed(u, "degreeId", "degree", req.num("degreeId"), homeList(st, "degrees"));
                setNamed(u, "provinceId", "province", req.num("provinceId"), homeList(st, "provinces"));
                if (req.str("token") != null) u.addProperty("token", req.str("token"));
                st.insert("users", u);
                u.addProperty("qrLink", "{qr}/USER-" + Json.num(u, "id"));
                return loginAnswer(u, "ثبت‌نام با موفقیت انجام شد");
            }
        });

        // {username}: a code for a known user, "sent" by the SMS stand-in (to the mobile or e-mail)
        s.on("user/create-otp", req -> {
            String username = trim(req.str("username"));
            JsonObject u = byName(st, username);
            if (u == null) return Json.fail("کاربری با این نام کاربری یافت نشد");
            String code = String.format("%05d", random.nextInt(100000));
            synchronized (otps) { otps.put(username.toLowerCase(), new Otp(Json.num(u, "id"), code, System.currentTimeMillis() + OTP_LIFETIME_MS)); }
            s.sms().send(username, "کد تایید ای‌لب: " + code, code);
            return Json.ok("کد تایید برای شما ارسال شد");
        });

        // {username, password, otp}: checks the code, sets the password, answers like a login
        s.on("user/change-password-otp", req -> {
            String username = trim(req.str("username")), password = trim(req.str("password")), code = trim(req.str("otp"));
            Otp otp;
            synchronized (otps) {
                otp = otps.get(username.toLowerCase());
                if (otp == null || otp.expires < System.currentTimeMillis() || !otp.code.equals(code))
                    return Json.fail("کد تایید نادرست است یا منقضی شده است");
                if (password.length() < 4) return Json.fail("رمز عبور باید حداقل ۴ کاراکتر باشد");
                otps.remove(username.toLowerCase());
            }
            synchronized (st) {
                JsonObject u = st.userById(otp.userId);
                if (u == null) return Json.fail(Json.MSG_NOT_FOUND);
                u.addProperty("password", password);
                return loginAnswer(u, "رمز عبور با موفقیت تغییر کرد");
            }
        });

        s.on("user/info", req -> {
            JsonObject u = auth(st, req);
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            synchronized (st) { return Json.item(publicUser(u)); }
        });

        // {username, password, data:{email, mobile, nationalCode, birthdayYear, name, family, province, city, degree, jobCategory, major, ...}}
        s.on("user/update", req -> {
            JsonObject u = auth(st, req), d = req.data();
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            synchronized (st) {
                for (String key : new String[]{"email", "mobile"}) {
                    String v = trim(Json.str(d, key));
                    JsonObject other = v.isEmpty() ? null : byName(st, v);
                    if (other != null && other != u) return Json.fail("این " + ("email".equals(key) ? "ایمیل" : "شماره موبایل") + " متعلق به حساب دیگری است");
                }
                for (String key : new String[]{"email", "mobile", "name", "family", "major", "birthdayYear", "address", "houseNumber", "postalCode"})
                    if (Json.str(d, key) != null) u.addProperty(key, trim(Json.str(d, key)));
                if (Json.str(d, "nationalCode") != null) u.addProperty("codeMeli", trim(Json.str(d, "nationalCode")));
                List<JsonObject> provinces = homeList(st, "provinces");
                setNamed(u, "provinceId", "province", Json.num(d, "province"), provinces);
                JsonObject province = byId(provinces, Json.num(u, "provinceId"));
                setNamed(u, "cityId", "city", Json.num(d, "city"), province == null ? null : Json.objects(province.getAsJsonArray("cities")));
                setNamed(u, "degreeId", "degree", Json.num(d, "degree"), homeList(st, "degrees"));
                setJobCategory(u, "jobCategory", "jobCategoryTitle", Json.num(d, "jobCategory"));
                JsonObject out = Json.ok("اطلاعات حساب کاربری با موفقیت ذخیره شد");
                out.add("user", publicUser(u));
                return out;
            }
        });

        s.on("user/profile", req -> {
            JsonObject u = auth(st, req);
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            synchronized (st) { return Json.item(Json.copy(profile(st, Json.num(u, "id")))); }
        });

        s.on("user/profile-update", req -> {
            JsonObject u = auth(st, req), d = req.data();
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            if (trim(Json.str(d, "firstName")).isEmpty() || trim(Json.str(d, "lastName")).isEmpty())
                return Json.fail("لطفاً نام و نام خانوادگی را وارد کنید");
            synchronized (st) {
                JsonObject p = profile(st, Json.num(u, "id"));
                for (String key : new String[]{"firstName", "lastName", "placeIssue", "birthDate", "dateExtendedLicenseOffice", "mobile", "workAddress"})
                    if (Json.str(d, key) != null) p.addProperty(key, trim(Json.str(d, key)));
                for (String key : new String[]{"birthCertificateNumber", "medicalSystemNumber", "yearOfGraduation"})
                    p.addProperty(key, Json.num(d, key));
                for (String key : new String[]{"city", "district", "village"})
                    p.addProperty(key, Json.bool(d, key));
                if (Json.str(d, "nationalCode") != null) {
                    p.addProperty("idNumber", trim(Json.str(d, "nationalCode")));
                    u.addProperty("codeMeli", trim(Json.str(d, "nationalCode")));
                }
                setNamed(p, "sexId", "sex", Json.num(d, "sexId"), homeList(st, "sexTypesForUser"));
                setNamed(p, "degreeId", "degree", Json.num(d, "degreeId"), homeList(st, "degrees"));
                setJobCategory(p, "jobCategory", "jobCategoryTitle", Json.num(d, "jobCategory"));
                List<JsonObject> provinces = homeList(st, "provinces");
                setNamed(p, "workProvinceId", "workProvince", Json.num(d, "workProvinceId"), provinces);
                JsonObject province = byId(provinces, Json.num(p, "workProvinceId"));
                setNamed(p, "workCityId", "workCity", Json.num(d, "workCityId"), province == null ? null : Json.objects(province.getAsJsonArray("cities")));
                return Json.ok("اطلاعات پروفایل با موفقیت ذخیره شد");
            }
        });

        // the user's messages, newest first, with their seen flags
        s.on("user/messages", req -> {
            JsonObject u = auth(st, req);
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            int uid = Json.num(u, "id");
            synchronized (st) {
                List<JsonObject> mine = st.where("messages", m -> Json.num(m, "userId") == uid);
                mine.sort(Comparator.comparingInt((JsonObject m) -> Json.num(m, "id")).reversed());
                List<JsonObject> copies = new java.util.ArrayList<>();
                for (JsonObject m : mine) copies.add(Json.copy(m));
                return Json.items(copies);
            }
        });

        // {username, password, data:{id}}: marks one of the user's messages seen (base/all's count drops)
        s.on("user/seen-message", req -> {
            JsonObject u = auth(st, req);
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            synchronized (st) {
                JsonObject m = st.find("messages", req.num("id"));
                if (m == null || Json.num(m, "userId") != Json.num(u, "id")) return Json.fail(Json.MSG_NOT_FOUND);
                m.addProperty("seen", true);
                return Json.ok();
            }
        });

        s.on("user/logout", req -> {
            JsonObject u = auth(st, req);
            if (u == null) return Json.fail(Json.MSG_BAD_LOGIN);
            synchronized (st) {
                u.remove("token");
                JsonObject out = loginAnswer(u, "");
                out.getAsJsonObject("data").remove("user");
                return out;
            }
        });

        // ---- wallet: {data:{userId, ...}}, no credentials ----

        s.on("wallet/deposits", req -> {
            synchronized (st) {
                JsonObject u = st.userById(req.num("userId"));
                if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                int uid = Json.num(u, "id");
                List<JsonObject> mine = st.where("walletDeposits", x -> Json.num(x, "userId") == uid);
                mine.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "id")).reversed());
                List<JsonObject> page = new java.util.ArrayList<>();
                for (JsonObject x : Json.page(mine, req.num("page"), DEPOSITS_PAGE_SIZE)) page.add(Json.copy(x));
                JsonObject out = Json.items(page);
                out.addProperty("balance", String.valueOf(Json.lng(u, "walletBalance")));
                return out;
            }
        });

        s.on("wallet/increase", req -> {
            int amount = req.num("amount");
            if (amount < MIN_TOP_UP) return Json.fail("حداقل مبلغ افزایش موجودی " + MIN_TOP_UP + " تومان است");
            synchronized (st) {
                JsonObject u = st.userById(req.num("userId"));
                if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
                JsonObject deposit = new JsonObject();
                deposit.addProperty("userId", Json.num(u, "id"));
                deposit.addProperty("amount", amount);
                deposit.addProperty("sendCost", 0);
                deposit.addProperty("requestDate", jalaliToday());
                deposit.addProperty("type", 0);
                deposit.addProperty("status", 1);
                deposit.addProperty("canPay", true);
                st.insert("walletDeposits", deposit);
                return Json.ok("درخواست افزایش موجودی ثبت شد؛ برای نهایی شدن آن را پرداخت کنید");
            }
        });

        // {data:{userId, invoiceId}}: the bank page's URL; the balance grows only when the bank marks it paid
        s.on("wallet/dopayment", req -> {
            JsonObject deposit;
            synchronized (st) {
                deposit = st.find("walletDeposits", req.num("invoiceId"));
                if (deposit == null || Json.num(deposit, "userId") != req.num("userId")) return Json.fail(Json.MSG_NOT_FOUND);
                if (Json.str(deposit, "effectDate") != null) return Json.fail("این مبلغ قبلاً پرداخت شده است");
            }
            String token = s.bank().open("wallet", Json.num(deposit, "id"), Json.num(deposit, "amount"), () -> {
                synchronized (st) {
                    if (Json.str(deposit, "effectDate") != null) return;
                    deposit.addProperty("effectDate", jalaliToday());
                    deposit.addProperty("canPay", false);
                    deposit.addProperty("status", 2);
                    JsonObject u = st.userById(Json.num(deposit, "userId"));
                    if (u != null) u.addProperty("walletBalance", Json.lng(u, "walletBalance") + Json.lng(deposit, "amount"));
                }
            });
            JsonObject item = new JsonObject();
            item.addProperty("url", s.bank().url(token));
            return Json.item(item);
        });
    }

    /** The login-shaped answer (ApiResponseUserLogin): status, message, data{id, username, name, type, user, qrLink}. */
    public static JsonObject loginAnswer(JsonObject u, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.num(u, "id"));
        data.addProperty("username", Json.str(u, "username"));
        data.addProperty("name", fullName(u));
        data.addProperty("type", Json.str(u, "type"));
        data.add("user", publicUser(u));
        data.addProperty("qrLink", Json.str(u, "qrLink"));
        JsonObject out = Json.ok(message);
        out.add("data", data);
        return out;
    }

    /** A copy of the stored user without its password (UserModel fields and the rest). */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject c = Json.copy(u);
        c.remove("password");
        c.remove("token");
        return c;
    }

    /** "name family", trimmed; the username when both are empty. */
    public static String fullName(JsonObject u) {
        String n = (nz(Json.str(u, "name")) + " " + nz(Json.str(u, "family"))).trim();
        return n.isEmpty() ? nz(Json.str(u, "username")) : n;
    }

    /** The user the request's username and password name (top level or in data), else null. */
    static JsonObject auth(Store st, Req req) {
        JsonElement name = req.body().get("username"), pass = req.body().get("password");
        return st.user(name == null ? req.str("username") : Json.str(name), pass == null ? req.str("password") : Json.str(pass));
    }

    /** The user whose username, mobile or e-mail is name, whatever the password; null if none. */
    static JsonObject byName(Store st, String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonObject u : st.all("users"))
            if (name.equals(Json.str(u, "username")) || name.equals(Json.str(u, "mobile")) || name.equalsIgnoreCase(String.valueOf(Json.str(u, "email"))))
                return u;
        return null;
    }

    /** The user's professional profile (made empty, with userId, on first use). */
    static JsonObject profile(Store st, int userId) {
        List<JsonObject> l = st.where("profiles", p -> Json.num(p, "userId") == userId);
        if (!l.isEmpty()) return l.get(0);
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        return st.insert("profiles", p);
    }

    /** The objects of the seed's home list (degrees, provinces, sexTypesForUser ...). */
    static List<JsonObject> homeList(Store st, String name) {
        JsonElement home = st.get("home");
        if (home == null || !home.isJsonObject() || !home.getAsJsonObject().has(name)) return new java.util.ArrayList<>();
        return Json.objects(home.getAsJsonObject().getAsJsonArray(name));
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        if (list != null) for (JsonObject o : list) if (Json.num(o, "id") == id) return o;
        return null;
    }

    /** Sets o[idKey]=id and o[nameKey]=its name in the list; id 0 (nothing chosen) or an unknown id changes nothing. */
    static void setNamed(JsonObject o, String idKey, String nameKey, int id, List<JsonObject> list) {
        JsonObject hit = id > 0 ? byId(list, id) : null;
        if (hit == null) return;
        o.addProperty(idKey, id);
        o.addProperty(nameKey, Json.str(hit, "name"));
    }

    static void setJobCategory(JsonObject o, String idKey, String titleKey, int id) {
        if (id <= 0 || id >= JOB_CATEGORIES.length) return;
        o.addProperty(idKey, id);
        o.addProperty(titleKey, JOB_CATEGORIES[id]);
    }

    /** Today in the Persian (Jalali) calendar, as yyyy/mm/dd. */
    static String jalaliToday() {
        LocalDate d = LocalDate.now();
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    private static String nz(String s) { return s == null ? "" : s; }
}
