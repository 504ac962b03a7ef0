// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Laboratories (LaboratoriesApi): lab lists and filters, nearest by great-circle distance, one lab and
 * its view count, home sampling and turnaround bookings against each lab's weekly slot plan, paying a
 * sampling at the bank stand-in, and the user's own samplings, turnarounds and online answers.
 * Collections (seed/laboratory.json): laboratories, laboratorySamplings, laboratoryTurnarounds,
 * laboratoryAnswersOnline; catalogue names come from the seed's "home" object.
 */
public final class LaboratoriesEndpoints {
    private LaboratoriesEndpoints() {}

    static final int PAGE_SIZE = 20, DAYS_AHEAD = 7;
    static final String LABS = "laboratories", SAMPLINGS = "laboratorySamplings",
            TURNAROUNDS = "laboratoryTurnarounds", ANSWERS = "laboratoryAnswersOnline";
    static final String[] WEEKDAYS = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};

    public static void register(StubServer s) {
        Store st = s.store();
        s.on("laboratories/laboratories", req -> {
            synchronized (st) {
                String name = nz(req.str("name")).trim();
                int type = req.num("type"), insurance = req.num("insurance"), sup = req.num("supplementalInsurance");
                int shift = req.num("workShift"), special = req.num("specialTest"), province = req.num("province"), city = req.num("city");
                int speed = req.has("answerSpeed") ? req.num("answerSpeed") : -1;
                boolean turn = req.bool("isTurnaround"), samp = req.bool("isSampling");
                List<JsonObject> l = st.where(LABS, lab -> (name.isEmpty() || nz(Json.str(lab, "name")).contains(name))
                        && (type == 0 || Json.num(lab, "typeId") == type)
                        && (shift == 0 || Json.num(lab, "workShiftId") == shift)
                        && (insurance == 0 || has(lab, "insuranceIds", insurance))
                        && (sup == 0 || has(lab, "supplementalInsuranceIds", sup))
                        && (special == 0 || has(lab, "specialTestIds", special))
                        && (speed < 0 || anyTestSpeed(lab, speed))
                        && inPlace(lab, province, city)
                        && (!turn || Json.bool(lab, "hasTurnaround")) && (!samp || Json.bool(lab, "hasSampling")));
                if ("name".equals(req.str("orderBy"))) l.sort(Comparator.comparing(lab -> nz(Json.str(lab, "name"))));
                else if ("views".equals(req.str("orderBy"))) l.sort(Comparator.comparingInt((JsonObject lab) -> Json.num(lab, "viewCount")).reversed());
                return labs(st, Json.page(l, req.num("page"), PAGE_SIZE));
            }
        });
        s.on("laboratories/desired-laboratories", req -> {
            synchronized (st) {
                int special = req.num("specialTest"), work = req.num("workType"), province = req.num("province"), city = req.num("city");
                return labs(st, st.where(LABS, lab -> inPlace(lab, province, city)
                        && (work == 0 || has(lab, "workTypeIds", work)) && (special == 0 || has(lab, "specialTestIds", special))));
            }
        });
        s.on("laboratories/nearest", req -> {
            synchronized (st) {
                double lat = dbl(req, "latitude"), lng = dbl(req, "longitude");
                int distance = req.num("distance");
                if (distance <= 0) return Json.fail("فاصله را بیشتر از صفر انتخاب کنید");
                List<JsonObject> l = st.where(LABS, lab -> Json.bool(lab, "hasNearest") && km(lat, lng, lab) <= distance);
                l.sort(Comparator.comparingDouble(lab -> km(lat, lng, lab)));
                return labs(st, l);
            }
        });
        s.on("laboratories/laboratory", req -> {
            synchronized (st) {
                JsonObject lab = st.find(LABS, req.num("id"));
                return lab == null ? Json.fail("آزمایشگاه یافت نشد") : Json.item(full(st, lab));
            }
        });
        s.on("laboratories/add-view-count", req -> {
            synchronized (st) {
                JsonObject lab = st.find(LABS, req.num("id"));
                if (lab == null) return Json.fail("آزمایشگاه یافت نشد");
                lab.addProperty("viewCount", Json.num(lab, "viewCount") + 1);
                return Json.ok();
            }
        });
        s.on("laboratories/sampling-laboratories", req -> {
            synchronized (st) {
                double lat = dbl(req, "latitude"), lng = dbl(req, "longitude");
                int type = req.num("type"), province = req.num("province"), city = req.num("city");
                return labs(st, st.where(LABS, lab -> Json.bool(lab, "hasSampling") && inPlace(lab, province, city)
                        && (type == 0 || Json.num(lab, "typeId") == type) && km(lat, lng, lab) <= Json.num(lab, "samplingRadiusKm")));
            }
        });
        s.on("laboratories/turnaround-laboratories", req -> {
            synchronized (st) {
                int ins = req.num("insurance"), sup = req.num("supplementalInsurance"), province = req.num("province"), city = req.num("city");
                return labs(st, st.where(LABS, lab -> Json.bool(lab, "hasTurnaround") && inPlace(lab, province, city)
                        && (ins == 0 || has(lab, "insuranceIds", ins)) && (sup == 0 || has(lab, "supplementalInsuranceIds", sup))));
            }
        });
        s.on("laboratories/sampling-laboratory-dates", req -> dates(st, req.num("laboratory"), true));
        s.on("laboratories/turnaround-laboratory-dates", req -> dates(st, req.num("laboratory"), false));
        s.on("laboratories/add-sampling", req -> addSampling(s, req));
        s.on("laboratories/add-turnaround", req -> addTurnaround(st, req));
        s.on("laboratories/sampling-pay", req -> {
            synchronized (st) {
                JsonObject sm = st.find(SAMPLINGS, req.num("samplingId"));
                if (sm == null) return Json.fail("درخواست نمونه‌گیری یافت نشد");
                if (Json.num(sm, "status") != 0) return Json.fail("هزینهٔ این نمونه‌گیری قبلاً پرداخت شده است");
                int id = Json.num(sm, "id");
                String token = s.bank().open("نمونه‌گیری در منزل", id, Json.num(sm, "cost"), () -> {
                    synchronized (st) { JsonObject x = st.find(SAMPLINGS, id); if (x != null) x.addProperty("status", 1); }
                });
                JsonObject item = new JsonObject();
                item.addProperty("url", s.bank().url(token));
                return Json.item(item);
            }
        });
        s.on("laboratories/my-samplings", req -> mine(st, req, SAMPLINGS));
        s.on("laboratories/my-turnarounds", req -> mine(st, req, TURNAROUNDS));
        s.on("laboratories/my-answers-online", req -> {
            synchronized (st) {
                int uid = req.num("userId");
                if (uid <= 0) return Json.fail(Json.MSG_LOGIN_FIRST);
                int id = req.num("id"), reception = req.num("receptionNumber");
                String name = nz(req.str("name")).trim(), idNo = nz(req.str("idNo")).trim(),
                        lab = nz(req.str("laboratory")).trim(), doctor = nz(req.str("doctor")).trim();
                List<JsonObject> l = st.where(ANSWERS, a -> Json.num(a, "userId") == uid && (id == 0 || Json.num(a, "id") == id)
                        && (reception == 0 || Json.num(a, "receptionNumber") == reception)
                        && nz(Json.str(a, "name")).contains(name) && nz(Json.str(a, "idNo")).contains(idNo)
                        && nz(Json.str(a, "doctor")).contains(doctor) && labName(st, a).contains(lab));
                return withLabs(st, newestFirst(l), req.num("page"));
            }
        });
    }

    // ---- bookings ----

    private static JsonObject addSampling(StubServer s, Req req) throws Exception {
        Store st = s.store();
        synchronized (st) {
            JsonObject lab = st.find(LABS, req.num("laboratory"));
            if (lab == null || !Json.bool(lab, "hasSampling")) return Json.fail("این آزمایشگاه نمونه‌گیری در منزل ندارد");
            String missing = missing(req, "name", "mobile", "idNo", "address", "date", "time");
            if (missing != null) return Json.fail("اطلاعات درخواست کامل نیست: " + missing);
            if (km(dbl(req, "latitude"), dbl(req, "longitude"), lab) > Json.num(lab, "samplingRadiusKm"))
                return Json.fail("آزمایشگاه انتخاب‌شده در موقعیت شما نمونه‌گیری انجام نمی‌دهد");
            String refused = slotRefused(st, lab, true, req.str("date"), req.str("time"));
            if (refused != null) return Json.fail(refused);
            JsonObject user = st.user(req.str("username"), req.str("password"));
            JsonObject sm = new JsonObject();
            if (user != null) sm.addProperty("userId", Json.num(user, "id"));
            sm.addProperty("laboratoryId", Json.num(lab, "id"));
            for (String k : new String[]{"name", "idNo", "mobile", "address", "date", "time"}) sm.addProperty(k, req.str(k));
            sm.addProperty("provinceId", req.num("province"));
            sm.addProperty("cityId", req.num("city"));
            sm.addProperty("province", catalogName(st, "provinces", req.num("province")));
            sm.addProperty("city", cityName(st, req.num("city")));
            sm.addProperty("sexId", req.num("sex"));
            sm.addProperty("sex", catalogName(st, "sexTypes", req.num("sex")));
            sm.addProperty("latitude", dbl(req, "latitude"));
            sm.addProperty("longitude", dbl(req, "longitude"));
            sm.addProperty("status", 0);
            sm.addProperty("turn", 1);
            sm.addProperty("cost", Json.num(lab, "samplingCost"));
            st.insert(SAMPLINGS, sm);
            int id = Json.num(sm, "id");
            sm.addProperty("trackingCode", "S" + (1000000 + id));
            String image = req.str("image");
            if (image != null && !image.trim().isEmpty()) {
                byte[] png = Base64.getMimeDecoder().decode(image.replaceAll("\\s", ""));
                Path f = StubServer.dir().resolve("files").resolve("uploads").resolve("prescription-" + id + "-" + System.nanoTime() + ".png");
                Files.createDirectories(f.getParent());
                Files.write(f, png);
                f.toFile().deleteOnExit();
                sm.addProperty("prescription", "{files}/uploads/" + f.getFileName());
            } else sm.addProperty("prescription", "");
            JsonObject out = Json.item(withLab(st, sm));
            out.addProperty("message", "درخواست نمونه‌گیری ثبت شد. کد پیگیری: " + Json.str(sm, "trackingCode")
                    + "، هزینهٔ نمونه‌گیری: " + Json.num(lab, "samplingCost") + " ریال");
            return out;
        }
    }

    private static JsonObject addTurnaround(Store st, Req req) {
        synchronized (st) {
            JsonObject lab = st.find(LABS, req.num("laboratory"));
            if (lab == null || !Json.bool(lab, "hasTurnaround")) return Json.fail("این آزمایشگاه نوبت‌دهی ندارد");
            String missing = missing(req, "patientName", "mobile", "idNo", "date", "time");
            if (missing != null) return Json.fail("اطلاعات درخواست کامل نیست: " + missing);
            String refused = slotRefused(st, lab, false, req.str("date"), req.str("time"));
            if (refused != null) return Json.fail(refused);
            JsonObject user = st.user(req.str("username"), req.str("password"));
            int labId = Json.num(lab, "id");
            String date = req.str("date");
            JsonObject t = new JsonObject();
            if (user != null) t.addProperty("userId", Json.num(user, "id"));
            t.addProperty("laboratoryId", labId);
            for (String k : new String[]{"patientName", "mobile", "idNo", "date", "time"}) t.addProperty(k, req.str(k));
            t.addProperty("insurance", req.num("insurance") == 0 ? "آزاد" : catalogName(st, "insurances", req.num("insurance")));
            t.addProperty("supplementalInsurance", req.num("supplementalInsurance") == 0 ? "آزاد"
                    : catalogName(st, "supplementalInsurances", req.num("supplementalInsurance")));
            t.addProperty("provinceId", req.num("province"));
            t.addProperty("cityId", req.num("city"));
            t.addProperty("province", catalogName(st, "provinces", req.num("province")));
            t.addProperty("city", cityName(st, req.num("city")));
            t.addProperty("number", st.where(TURNAROUNDS, x -> Json.num(x, "laboratoryId") == labId && date.equals(Json.str(x, "date"))).size() + 1);
            st.insert(TURNAROUNDS, t);
            t.addProperty("trackingCode", "T" + (1000000 + Json.num(t, "id")));
            return Json.ok("نوبت شما ثبت شد. کد پیگیری: " + Json.str(t, "trackingCode") + "، شمارهٔ نوبت: " + Json.num(t, "number"));
        }
    }

    /** null when the slot (date, time) of the lab's plan is open, else why it is refused. */
    static String slotRefused(Store st, JsonObject lab, boolean sampling, String date, String time) {
        JsonArray days = dateList(st, lab, sampling);
        for (JsonElement d : days) {
            JsonObject day = d.getAsJsonObject();
            if (!date.equals(Json.str(day, "date"))) continue;
            for (JsonElement t : day.getAsJsonArray("times"))
                if (time.equals(Json.str(t.getAsJsonObject(), "title")))
                    return Json.bool(t.getAsJsonObject(), "full") ? "ظرفیت این زمان تکمیل شده است؛ زمان دیگری انتخاب کنید" : null;
            return "این ساعت در برنامهٔ آزمایشگاه نیست";
        }
        return "این روز در برنامهٔ آزمایشگاه نیست";
    }

    private static JsonObject dates(Store st, int labId, boolean sampling) {
        synchronized (st) {
            JsonObject lab = st.find(LABS, labId);
            if (lab == null || !Json.bool(lab, sampling ? "hasSampling" : "hasTurnaround"))
                return Json.fail(sampling ? "این آزمایشگاه نمونه‌گیری در منزل ندارد" : "این آزمایشگاه نوبت‌دهی ندارد");
            JsonObject out = Json.ok();
            out.add("items", dateList(st, lab, sampling));
            return out;
        }
    }

    /** The next DAYS_AHEAD days from tomorrow, each with the plan's times and whether each is full. */
    static JsonArray dateList(Store st, JsonObject lab, boolean sampling) {
        JsonArray out = new JsonArray();
        JsonElement p = lab.get(sampling ? "samplingPlan" : "turnaroundPlan");
        if (p == null || !p.isJsonObject()) return out;
        JsonObject plan = p.getAsJsonObject();
        List<Integer> days = new ArrayList<>();
        for (JsonElement d : plan.getAsJsonArray("days")) days.add(Json.num(d));
        int labId = Json.num(lab, "id");
        for (int i = 1; i <= DAYS_AHEAD; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            int satFirst = (day.getDayOfWeek().getValue() + 1) % 7; // Saturday 0 ... Friday 6
            String date = jalali(day);
            JsonObject o = new JsonObject();
            o.addProperty("name", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
            o.addProperty("date", date);
            JsonArray times = new JsonArray();
            boolean working = days.contains(satFirst), free = false;
            if (working) for (JsonElement te : plan.getAsJsonArray("times")) {
                JsonObject t = te.getAsJsonObject();
                String title = Json.str(t, "title");
                int booked = st.where(sampling ? SAMPLINGS : TURNAROUNDS, b -> Json.num(b, "laboratoryId") == labId
                        && date.equals(Json.str(b, "date")) && title.equals(Json.str(b, "time"))).size();
                JsonObject x = new JsonObject();
                x.addProperty("title", title);
                x.addProperty("full", booked >= Json.num(t, "capacity"));
                x.addProperty("turn", booked + 1);
                free |= booked < Json.num(t, "capacity");
                times.add(x);
            }
            o.addProperty("enabled", working && free);
            o.add("times", times);
            out.add(o);
        }
        return out;
    }

    private static JsonObject mine(Store st, Req req, String collection) {
        synchronized (st) {
            int uid = req.num("userId");
            if (uid <= 0) return Json.fail(Json.MSG_LOGIN_FIRST);
            int id = req.num("id"), province = req.num("province"), city = req.num("city");
            String lab = nz(req.str("laboratory")).trim();
            List<JsonObject> l = st.where(collection, x -> Json.num(x, "userId") == uid && (id == 0 || Json.num(x, "id") == id)
                    && (province == 0 || Json.num(x, "provinceId") == province) && (city == 0 || Json.num(x, "cityId") == city)
                    && labName(st, x).contains(lab));
            return withLabs(st, newestFirst(l), req.num("page"));
        }
    }

    // ---- answers in the app's shapes ----

    private static JsonObject labs(Store st, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lab : l) out.add(full(st, lab));
        return Json.items(out);
    }

    private static JsonObject withLabs(Store st, List<JsonObject> l, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Json.page(l, page, PAGE_SIZE)) out.add(withLab(st, x));
        return Json.items(out);
    }

    private static JsonObject withLab(Store st, JsonObject x) {
        JsonObject c = Json.copy(x);
        JsonObject lab = st.find(LABS, Json.num(x, "laboratoryId"));
        c.add("laboratory", lab == null ? new JsonObject() : full(st, lab));
        return c;
    }

    /** A LaboratoryModel with every list filled and every catalogue id turned into its name. */
    static JsonObject full(Store st, JsonObject lab) {
        JsonObject m = Json.copy(lab);
        for (String k : new String[]{"typeId", "workShiftId", "workTypeIds", "specialTestIds", "insuranceIds", "supplementalInsuranceIds",
                "samplingPlan", "turnaroundPlan", "samplingRadiusKm", "samplingCost"}) m.remove(k);
        m.addProperty("type", catalogName(st, "laboratoryTypes", Json.num(lab, "typeId")));
        m.addProperty("workShift", catalogName(st, "laboratoryWorkShifts", Json.num(lab, "workShiftId")));
        m.addProperty("province", catalogName(st, "provinces", Json.num(lab, "provinceId")));
        m.addProperty("city", cityName(st, Json.num(lab, "cityId")));
        m.add("insurances", insurances(st, lab.getAsJsonArray("insuranceIds"), "insurances"));
        m.add("supplementalInsurances", insurances(st, lab.getAsJsonArray("supplementalInsuranceIds"), "supplementalInsurances"));
        JsonArray special = new JsonArray();
        for (JsonElement e : arr(lab, "specialTestIds")) special.add(specialTestName(st, Json.num(e)));
        m.add("specialTests", special);
        for (String k : new String[]{"tests", "images", "advertises"}) m.add(k, arr(lab, k).deepCopy());
        return m;
    }

    private static JsonArray insurances(Store st, JsonArray ids, String catalogue) {
        JsonArray a = new JsonArray();
        if (ids != null) for (JsonElement e : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.num(e));
            o.addProperty("name", catalogName(st, catalogue, Json.num(e)));
            o.addProperty("logo", "{files}/placeholder.png");
            a.add(o);
        }
        return a;
    }

    // ---- catalogue and helpers ----

    private static List<JsonObject> catalogue(Store st, String name) {
        JsonElement home = st.get("home");
        if (home == null || !home.isJsonObject()) return new ArrayList<>();
        return Json.objects(home.getAsJsonObject().getAsJsonArray(name));
    }

    static String catalogName(Store st, String catalogue, int id) {
        for (JsonObject o : catalogue(st, catalogue)) if (Json.num(o, "id") == id) return nz(Json.str(o, "name"));
        return "";
    }

    static String cityName(Store st, int id) {
        for (JsonObject p : catalogue(st, "provinces"))
            for (JsonObject c : Json.objects(p.getAsJsonArray("cities"))) if (Json.num(c, "id") == id) return nz(Json.str(c, "name"));
        return "";
    }

    private static String specialTestName(Store st, int id) {
        return catalogName(st, "laboratorySpecialTests", id);
    }

    private static String labName(Store st, JsonObject booking) {
        JsonObject lab = st.find(LABS, Json.num(booking, "laboratoryId"));
        return lab == null ? "" : nz(Json.str(lab, "name"));
    }

    private static boolean inPlace(JsonObject lab, int province, int city) {
        return (province == 0 || Json.num(lab, "provinceId") == province) && (city == 0 || Json.num(lab, "cityId") == city);
    }

    private static boolean anyTestSpeed(JsonObject lab, int speed) {
        for (JsonElement t : arr(lab, "tests")) if (Json.num(t.getAsJsonObject(), "answerSpeedId") == speed) return true;
        return false;
    }

    private static boolean has(JsonObject o, String key, int id) {
        for (JsonElement e : arr(o, key)) if (Json.num(e) == id) return true;
        return false;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "id")).reversed());
        return l;
    }

    private static String missing(Req req, String... keys) {
        for (String k : keys) if (nz(req.str(k)).trim().isEmpty()) return k;
        return null;
    }

    private static double dbl(Req req, String key) {
        try { JsonElement e = req.get(key); return e == null ? 0 : e.getAsDouble(); } catch (RuntimeException ex) { return 0; }
    }

    /** Great-circle (haversine) distance in km from the point to the lab. */
    static double km(double lat, double lng, JsonObject lab) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(dblOf(lab, "latitude"));
        double dLa = la2 - la1, dLo = Math.toRadians(dblOf(lab, "longitude") - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double dblOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    /** The Persian (Jalali) date yyyy/mm/dd of a Gregorian day. */
    static String jalali(LocalDate d) {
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
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }

    private static String nz(String s) { return s == null ? "" : s; }
}
