// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

/**
 * Expositions and congress (ExpositionApi): the exposition, booths, companies, products, pivots, speeches,
 * workshops, posters, articles, news, search, places and routing, polls, registration and the upload of
 * attendance records. Seed: seed/expositions.json. Items point at places and speakers by id
 * (placeId, speakerId) and are answered with those objects filled in. Dates are Jalali "yyyy-MM-dd";
 * a seed date "{today}" or "{today+N}" becomes the Jalali date of that day (Tehran time) on start.
 */
public final class ExpositionsEndpoints {
    private ExpositionsEndpoints() {}

    static final int PAGE = 10, SEARCH_GROUP = 3;
    static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");
    static final String[] DATED = {"expositionPivots", "expositionSpeeches", "expositionWorkshops", "expositionPosters", "expositionNews"};

    public static void register(StubServer s) {
        Store st = s.store();
        resolveSeedDates(st);

        s.on("expositions/exposition", req -> {
            JsonObject x = st.find("expositions", req.num("id"));
            return x == null ? notFound() : Json.item(full(st, x));
        });
        s.on("expositions/active-exposition", req -> {
            List<JsonObject> a = st.where("expositions", x -> Json.bool(x, "active"));
            return a.isEmpty() ? Json.fail("نمایشگاه فعالی وجود ندارد") : Json.item(full(st, a.get(0)));
        });

        s.on("expositions/booths", req -> {
            int ex = req.num("expositionId");
            String t1 = req.str("titleFa"), t2 = req.str("titleEn"), company = req.str("company");
            return list(st, "expositionBooths", req, b -> Json.num(b, "expositionId") == ex
                    && (blank(t1) && blank(t2) || has(b, "titleFa", t1) || has(b, "titleEn", t1) || has(b, "titleEn", t2) || has(b, "titleFa", t2))
                    && (blank(company) || contains(Json.str(company(st, b), "name"), company)));
        });
        s.on("expositions/companies", req -> {
            int ex = req.num("expositionId"), type = req.num("type"), category = req.num("category");
            String search = req.str("search");
            List<JsonObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject b : st.where("expositionBooths", b -> Json.num(b, "expositionId") == ex)) {
                JsonObject c = company(st, b);
                if (c == null || seen.contains(Json.num(c, "id"))) continue;
                if (!blank(search) && !contains(Json.str(c, "name"), search)) continue;
                if (type > 0 && Json.num(c, "type") != type) continue;
                if (category > 0 && Json.num(c, "category") != category && Json.num(c, "categoryId") != category) continue;
                seen.add(Json.num(c, "id"));
                out.add(c.deepCopy());
            }
            return Json.items(Json.page(out, req.num("page"), size(req)));
        });
        s.on("expositions/products", req -> {
            int ex = req.num("expositionId"), type = req.num("type"), category = req.num("category"), companyId = req.num("companyId");
            String search = req.str("search");
            List<Integer> companies = new ArrayList<>();
            for (JsonObject b : st.where("expositionBooths", b -> Json.num(b, "expositionId") == ex)) {
                JsonObject c = company(st, b);
                if (c != null) companies.add(Json.num(c, "id"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("products", p -> companies.contains(Json.num(p, "companyId"))
                    && (companyId <= 0 || Json.num(p, "companyId") == companyId)
                    && (type <= 0 || Json.num(p, "typeId") == type)
                    && (category <= 0 || Json.num(p, "categoryId") == category)
                    && (blank(search) || has(p, "nameFa", search) || has(p, "nameEn", search)))) out.add(p.deepCopy());
            String by = req.str("orderBy");
            if (!blank(by)) {
                boolean desc = "desc".equalsIgnoreCase(req.str("orderByType"));
                out.sort((a, b) -> {
                    int c = by.toLowerCase(Locale.ROOT).contains("price")
                            ? Long.compare(Json.lng(a, "priceNumber"), Json.lng(b, "priceNumber"))
                            : by.toLowerCase(Locale.ROOT).contains("name") ? String.valueOf(Json.str(a, "nameFa")).compareTo(String.valueOf(Json.str(b, "nameFa")))
                            : Integer.compare(Json.num(a, "id"), Json.num(b, "id"));
                    return desc ? -c : c;
                });
            }
            return Json.items(Json.page(out, req.num("page"), size(req)));
        });

        s.on("expositions/pivots", req -> list(st, "expositionPivots", req, program(req)));
        s.on("expositions/speeches", req -> list(st, "expositionSpeeches", req, program(req)));
        s.on("expositions/workshops", req -> list(st, "expositionWorkshops", req, program(req)));
        s.on("expositions/posters", req -> list(st, "expositionPosters", req, program(req)));
        s.on("expositions/pivot", req -> one(st, "expositionPivots", req.num("pivotId")));
        s.on("expositions/speech", req -> one(st, "expositionSpeeches", req.num("speechId")));
        s.on("expositions/workshop", req -> one(st, "expositionWorkshops", req.num("workshopId")));

        s.on("expositions/articles", req -> {
            int ex = req.num("expositionId"), type = req.num("type");
            String title = req.str("title");
            return list(st, "expositionArticles", req, a -> Json.num(a, "expositionId") == ex
                    && (type <= 0 || Json.num(a, "type") == type) && (blank(title) || has(a, "title", title)));
        });
        s.on("expositions/news", req -> {
            int ex = req.num("expositionId");
            String title = req.str("title"), date = req.str("date");
            List<JsonObject> l = st.where("expositionNews", n -> Json.num(n, "expositionId") == ex
                    && (blank(title) || has(n, "title", title)) && (blank(date) || sameDate(Json.str(n, "date"), date)));
            l.sort((a, b) -> Integer.compare(Json.num(b, "id"), Json.num(a, "id")));
            return Json.items(expand(st, Json.page(l, req.num("page"), PAGE)));
        });

        s.on("expositions/search", req -> {
            int ex = req.num("id");
            String q = req.str("search");
            if (blank(q) || q.trim().length() < 2) return Json.fail("عبارت جستجو نامعتبر است");
            String t = q.trim();
            JsonObject items = new JsonObject();
            int total = 0;
            total += group(st, items, "booths", "expositionBooths", ex, b -> has(b, "titleFa", t) || has(b, "titleEn", t) || contains(Json.str(company(st, b), "name"), t));
            total += group(st, items, "workshops", "expositionWorkshops", ex, w -> has(w, "titleFa", t) || has(w, "titleEn", t));
            total += group(st, items, "speeches", "expositionSpeeches", ex, w -> has(w, "titleFa", t) || has(w, "titleEn", t));
            total += group(st, items, "posters", "expositionPosters", ex, w -> has(w, "titleFa", t) || has(w, "titleEn", t));
            total += group(st, items, "articles", "expositionArticles", ex, a -> has(a, "title", t) || has(a, "tags", t) || has(a, "shortDescription", t));
            total += group(st, items, "news", "expositionNews", ex, n -> has(n, "title", t) || has(n, "description", t));
            if (total == 0) return Json.fail("موردی یافت نشد");
            JsonObject out = Json.ok();
            out.add("items", items);
            return out;
        });

        s.on("expositions/places", req -> Json.items(copies(st.where("expositionPlaces", p -> Json.num(p, "expositionId") == req.num("expositionId")))));
        s.on("expositions/routing-places", req -> {
            int ex = req.num("expositionId");
            List<Integer> ids = new ArrayList<>();
            for (JsonObject r : st.where("expositionRoutings", r -> Json.num(r, "expositionId") == ex)) {
                ids.add(Json.num(r, "origin"));
                ids.add(Json.num(r, "destination"));
            }
            return Json.items(copies(st.where("expositionPlaces", p -> ids.contains(Json.num(p, "id")))));
        });
        s.on("expositions/routing", req -> {
            int o = req.num("origin"), d = req.num("destination"), ex = req.num("expositionId");
            if (o <= 0 || d <= 0 || o == d) return Json.fail("مبدا و مقصد را درست انتخاب کنید");
            List<JsonObject> r = st.where("expositionRoutings", x -> (ex <= 0 || Json.num(x, "expositionId") == ex)
                    && (Json.num(x, "origin") == o && Json.num(x, "destination") == d || Json.num(x, "origin") == d && Json.num(x, "destination") == o));
            if (r.isEmpty()) return Json.fail("مسیری بین این دو مکان ثبت نشده است");
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.num(r.get(0), "id"));
            item.addProperty("origin", Json.str(st.find("expositionPlaces", o), "titleFa"));
            item.addProperty("destination", Json.str(st.find("expositionPlaces", d), "titleFa"));
            item.addProperty("image", Json.str(r.get(0), "image"));
            return Json.item(item);
        });

        s.on("expositions/get-poll", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            JsonObject poll = st.find("expositionPolls", req.num("pollId"));
            if (poll == null) return notFound();
            JsonObject item = poll.deepCopy();
            item.addProperty("canPoll", answer(st, u, req) == null);
            return Json.item(item);
        });
        s.on("expositions/save-poll", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            JsonObject poll = st.find("expositionPolls", req.num("pollId"));
            if (poll == null) return notFound();
            JsonElement given = req.get("items");
            List<JsonObject> answers = given != null && given.isJsonArray() ? Json.objects(given.getAsJsonArray()) : new ArrayList<>();
            for (JsonObject q : Json.objects(poll.getAsJsonArray("items"))) {
                JsonObject a = null;
                for (JsonObject x : answers) if (Json.num(x, "id") == Json.num(q, "id")) a = x;
                String result = a == null ? null : Json.str(a, "result");
                if (blank(result)) return Json.fail("لطفا به همه پرسش ها پاسخ دهید");
                if (Json.num(q, "type") == 0) {
                    int rate = Json.num(a.get("result"));
                    if (rate < 1 || rate > 5) return Json.fail("امتیاز باید بین ۱ تا ۵ باشد");
                }
            }
            synchronized (st) {
                if (answer(st, u, req) != null) return Json.fail("شما قبلا در این نظرسنجی شرکت کرده اید");
                JsonObject saved = new JsonObject();
                saved.addProperty("userId", Json.num(u, "id"));
                saved.addProperty("type", String.valueOf(req.str("type")));
                saved.addProperty("itemId", req.num("id"));
                saved.addProperty("pollId", req.num("pollId"));
                saved.add("items", Json.array(answers));
                st.insert("expositionPollAnswers", saved);
            }
            return Json.ok("نظر شما با موفقیت ثبت شد");
        });

        s.on("expositions/has-register", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            JsonObject r = registration(st, u, req.num("expositionId"));
            return r != null && Json.bool(r, "paid") ? Json.ok() : Json.fail("ثبت نام نکرده اید");
        });
        s.on("expositions/register", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            JsonObject x = st.find("expositions", req.num("expositionId"));
            if (x == null) return notFound();
            if (blank(Json.str(u, "codeMeli"))) return Json.fail("برای ثبت نام ابتدا کد ملی خود را در پروفایل ثبت کنید");
            JsonObject item = new JsonObject();
            synchronized (st) {
                JsonObject r = registration(st, u, Json.num(x, "id"));
                if (r != null && Json.bool(r, "paid")) return Json.fail("شما قبلا در این نمایشگاه ثبت نام کرده اید");
                if (r == null) {
                    r = new JsonObject();
                    r.addProperty("userId", Json.num(u, "id"));
                    r.addProperty("expositionId", Json.num(x, "id"));
                    st.insert("expositionRegistrations", r);
                }
                int price = Json.num(x, "registerPrice");
                r.addProperty("paid", price <= 0);
                if (price > 0) {
                    final JsonObject reg = r;
                    String token = s.bank().open("exposition-register", Json.num(r, "id"), price, () -> { synchronized (st) { reg.addProperty("paid", true); } });
                    item.addProperty("url", s.bank().url(token));
                }
            }
            JsonObject out = Json.ok("ثبت نام شما انجام شد");
            out.add("item", item);
            return out;
        });

        s.on("expositions/upload-presence-absence", req -> {
            JsonObject u = st.user(req.str("username"), req.str("password"));
            if (u == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            if (!"presence_absence_admin".equals(Json.str(u, "type"))) return Json.fail("شما اجازه ثبت حضور و غیاب را ندارید");
            int ex = req.num("expositionId");
            if (st.find("expositions", ex) == null) return notFound();
            List<JsonObject> records;
            try {
                byte[] gz = Base64.getMimeDecoder().decode(String.valueOf(req.str("data")));
                records = Json.objects(Json.gson().fromJson(gunzip(gz), JsonArray.class));
            } catch (Exception e) {
                return Json.fail("فایل حضور و غیاب نامعتبر است");
            }
            int added = 0, repeated = 0, refused = 0;
            synchronized (st) {
                for (JsonObject r : records) {
                    String code = Json.str(r, "nationalCode"), date = Json.str(r, "date"), time = Json.str(r, "time");
                    int pivot = Json.num(r, "pivot"), workshop = Json.num(r, "workshop");
                    if (code == null || !code.matches("\\d{10}") || blank(date) || blank(time)) { refused++; continue; }
                    JsonObject item = pivot > 0 ? st.find("expositionPivots", pivot) : workshop > 0 ? st.find("expositionWorkshops", workshop) : null;
                    if ((pivot > 0 || workshop > 0) && (item == null || !inWindow(item, date, time))) { refused++; continue; }
                    boolean dup = !st.where("expositionPresences", p -> Json.num(p, "expositionId") == ex && code.equals(Json.str(p, "nationalCode"))
                            && Json.num(p, "pivot") == pivot && Json.num(p, "workshop") == workshop && sameDate(Json.str(p, "date"), date)).isEmpty();
                    if (dup) { repeated++; continue; }
                    JsonObject p = new JsonObject();
                    p.addProperty("expositionId", ex);
                    p.addProperty("nationalCode", code);
                    p.addProperty("date", date);
                    p.addProperty("time", time);
                    p.addProperty("pivot", pivot);
                    p.addProperty("workshop", workshop);
                    p.addProperty("adminId", Json.num(u, "id"));
                    st.insert("expositionPresences", p);
                    added++;
                }
            }
            if (added == 0 && refused > 0) return Json.fail("هیچ رکورد معتبری در فایل نبود");
            return Json.ok(added + " رکورد ثبت شد، " + repeated + " تکراری، " + refused + " نامعتبر");
        });
    }

    // ---- answers ----

    static JsonObject notFound() {
        JsonObject o = Json.fail(Json.MSG_NOT_FOUND);
        o.add("item", null);
        return o;
    }

    static JsonObject one(Store st, String coll, int id) {
        JsonObject o = st.find(coll, id);
        return o == null ? notFound() : Json.item(expand(st, o));
    }

    static JsonObject list(Store st, String coll, Req req, Predicate<JsonObject> test) {
        List<JsonObject> l = st.where(coll, test);
        l.sort((a, b) -> (String.valueOf(Json.str(a, "date")) + Json.str(a, "startTime")).compareTo(String.valueOf(Json.str(b, "date")) + Json.str(b, "startTime")));
        return Json.items(expand(st, Json.page(l, req.num("page"), PAGE)));
    }

    static int size(Req req) { int c = req.num("count"); return c > 0 ? Math.min(c, 50) : PAGE; }

    static int group(Store st, JsonObject items, String key, String coll, int ex, Predicate<JsonObject> test) {
        List<JsonObject> l = st.where(coll, o -> Json.num(o, "expositionId") == ex && test.test(o));
        items.add(key, Json.array(expand(st, l.size() > SEARCH_GROUP ? l.subList(0, SEARCH_GROUP) : l)));
        return l.size();
    }

    /** The filters the congress lists share: exposition, title (either language), date, start from, end until. */
    static Predicate<JsonObject> program(Req req) {
        int ex = req.num("expositionId");
        String t1 = req.str("titleFa"), t2 = req.str("titleEn"), date = req.str("date"), from = req.str("startTime"), to = req.str("endTime");
        return o -> Json.num(o, "expositionId") == ex
                && (blank(t1) || has(o, "titleFa", t1) || has(o, "titleEn", t1))
                && (blank(t2) || has(o, "titleEn", t2) || has(o, "titleFa", t2))
                && (blank(date) || sameDate(Json.str(o, "date"), date))
                && (blank(from) || time(Json.str(o, "startTime")).compareTo(time(from)) >= 0)
                && (blank(to) || time(Json.str(o, "endTime")).compareTo(time(to)) <= 0);
    }

    /** The exposition with its programs, discounts and sliders as ExpositionModel reads them. */
    static JsonObject full(Store st, JsonObject x) {
        int id = Json.num(x, "id");
        JsonObject o = x.deepCopy();
        o.add("workshops", Json.array(expand(st, st.where("expositionWorkshops", w -> Json.num(w, "expositionId") == id))));
        o.add("pivots", Json.array(expand(st, st.where("expositionPivots", w -> Json.num(w, "expositionId") == id))));
        if (!o.has("glance")) o.add("glance", new JsonArray());
        o.add("discountsProducts", new JsonArray());
        JsonObject d = Json.num(x, "discountsId") > 0 ? st.find("discounts", Json.num(x, "discountsId")) : null;
        if (d == null) o.remove("discounts");
        else {
            o.add("discounts", d.deepCopy());
            o.add("discountsProducts", Json.array(copies(st.where("discountsProducts", p -> {
                JsonElement link = p.has("discountsId") ? p.get("discountsId") : p.get("discountId");
                return link != null && Json.num(link) == Json.num(d, "id");
            }))));
        }
        return o;
    }

    static List<JsonObject> expand(Store st, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(expand(st, o));
        return out;
    }

    /**
     * A copy with place, speaker, company, speakers, speeches and live vote timing filled in; a
     * vote entry (id and its time on the program) takes its titles and QR from the quiz itself.
     */
    static JsonObject expand(Store st, JsonObject src) {
        JsonObject o = src.deepCopy();
        if (Json.num(o, "placeId") > 0) o.add("place", copy(st.find("expositionPlaces", Json.num(o, "placeId"))));
        if (Json.num(o, "speakerId") > 0) o.add("speaker", copy(st.find("expositionSpeakers", Json.num(o, "speakerId"))));
        if (o.has("companyId") || o.has("company")) o.add("company", copy(company(st, src)));
        if (o.has("speakers") && o.get("speakers").isJsonArray())
            for (JsonObject sp : Json.objects(o.getAsJsonArray("speakers")))
                sp.add("speaker", copy(st.find("expositionSpeakers", Json.num(sp, "speakerId"))));
        if (st.list("expositionPivots").contains(src)) {
            int pid = Json.num(src, "id");
            o.add("speeches", Json.array(expand(st, st.where("expositionSpeeches", sp -> Json.num(sp, "pivotId") == pid))));
        }
        if (o.has("votes") && o.get("votes").isJsonArray())
            for (JsonObject v : Json.objects(o.getAsJsonArray("votes"))) {
                JsonObject quiz = st.find("votes", Json.num(v, "id"));
                if (quiz != null)
                    for (String k : new String[]{"titleFa", "titleEn", "qrLink"}) if (quiz.has(k)) v.add(k, quiz.get(k).deepCopy());
                voteTiming(v);
            }
        if (o.has("files") || st.list("expositionNews").contains(src)) { if (!o.has("files")) o.add("files", new JsonArray()); }
        return o;
    }

    static JsonObject company(Store st, JsonObject booth) {
        int cid = Json.num(booth, "companyId");
        JsonObject c = cid > 0 ? st.find("companies", cid) : null;
        if (c != null) return c;
        JsonElement e = booth.get("company");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** isStart and the remaining time are computed now: a vote runs on its date from startTime to endTime. */
    static void voteTiming(JsonObject v) {
        LocalTime now = LocalTime.now(TEHRAN).withNano(0);
        String today = jalali(LocalDate.now(TEHRAN));
        boolean timed = !blank(Json.str(v, "startTime")) && !blank(Json.str(v, "endTime"));
        v.addProperty("hasTime", timed);
        String nowS = time(now.toString());
        boolean on = !timed || sameDate(Json.str(v, "date"), today)
                && time(Json.str(v, "startTime")).compareTo(nowS) <= 0 && time(Json.str(v, "endTime")).compareTo(nowS) > 0;
        v.addProperty("isStart", on);
        int left = 0;
        if (on && timed) left = LocalTime.parse(time(Json.str(v, "endTime"))).toSecondOfDay() - now.toSecondOfDay();
        v.addProperty("remainingTimestamp", Math.max(left, 0));
        v.addProperty("remainingTime", String.format(Locale.ROOT, "%02d:%02d", Math.max(left, 0) / 60, Math.max(left, 0) % 60));
    }

    static JsonObject answer(Store st, JsonObject u, Req req) {
        int uid = Json.num(u, "id"), id = req.num("id"), poll = req.num("pollId");
        String type = String.valueOf(req.str("type"));
        List<JsonObject> l = st.where("expositionPollAnswers", a -> Json.num(a, "userId") == uid && Json.num(a, "itemId") == id
                && Json.num(a, "pollId") == poll && type.equals(Json.str(a, "type")));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject registration(Store st, JsonObject u, int expositionId) {
        List<JsonObject> l = st.where("expositionRegistrations", r -> Json.num(r, "userId") == Json.num(u, "id") && Json.num(r, "expositionId") == expositionId);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The app accepts a scan from one hour before the start to one hour after the end, on the item's date. */
    static boolean inWindow(JsonObject item, String date, String time) {
        if (!sameDate(Json.str(item, "date"), date)) return false;
        try {
            int t = LocalTime.parse(time(time)).toSecondOfDay();
            int from = LocalTime.parse(time(Json.str(item, "startTime"))).toSecondOfDay() - 3600;
            int to = LocalTime.parse(time(Json.str(item, "endTime"))).toSecondOfDay() + 3600;
            return t > from && t < to;
        } catch (Exception e) { return false; }
    }

    // ---- small helpers ----

    static void resolveSeedDates(Store st) {
        synchronized (st) {
            for (String coll : DATED)
                for (JsonObject o : st.all(coll)) {
                    fixDate(o);
                    if (o.has("votes") && o.get("votes").isJsonArray()) for (JsonObject v : Json.objects(o.getAsJsonArray("votes"))) fixDate(v);
                }
            for (JsonObject x : st.all("expositions")) {
                JsonArray dates = new JsonArray();
                if (x.has("dates") && x.get("dates").isJsonArray())
                    for (JsonElement e : x.getAsJsonArray("dates")) dates.add(seedDate(Json.str(e)));
                x.add("dates", dates);
            }
        }
    }

    static void fixDate(JsonObject o) { if (o.has("date")) o.addProperty("date", seedDate(Json.str(o, "date"))); }

    static String seedDate(String d) {
        if (d == null || !d.startsWith("{today")) return d;
        String n = d.substring(6, d.length() - 1);
        return jalali(LocalDate.now(TEHRAN).plusDays(n.isEmpty() ? 0 : Integer.parseInt(n.replace("+", ""))));
    }

    /** Gregorian to Jalali, "yyyy-MM-dd". */
    static String jalali(LocalDate g) {
        int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth();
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
        return String.format(Locale.ROOT, "%04d-%02d-%02d", jy, jm, jd);
    }

    static boolean sameDate(String a, String b) {
        return a != null && b != null && a.trim().replace('/', '-').equals(b.trim().replace('/', '-'));
    }

    /** "9:5" or "09:05" or "09:05:00" as "09:05:00". */
    static String time(String t) {
        if (t == null) return "";
        String[] p = t.trim().split(":");
        try {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0, p.length > 2 ? Integer.parseInt(p[2]) : 0);
        } catch (Exception e) { return t; }
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static boolean contains(String hay, String needle) {
        return hay != null && needle != null && hay.toLowerCase(Locale.ROOT).contains(needle.trim().toLowerCase(Locale.ROOT));
    }

    static boolean has(JsonObject o, String key, String needle) { return !blank(needle) && contains(Json.str(o, key), needle); }

    static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    static List<JsonObject> copies(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(o.deepCopy());
        return out;
    }

    static String gunzip(byte[] gz) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
