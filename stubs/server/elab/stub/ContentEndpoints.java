// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Content: articles, videos (with their view count and play pages), news, quizzes (votes) and the
 * live page. Collections (seed/content.json): articles, videos, news, votes (with questions and
 * choices, the correct ones marked isTrue, text questions' correctText, and startAt/endAt as ISO
 * instants), voteResults (one stored answer per user and question).
 */
public final class ContentEndpoints {
    private ContentEndpoints() {}

    static final String MSG_ALREADY_VOTED = "شما قبلاً در این آزمون شرکت کرده‌اید";
    static final String MSG_VOTE_CLOSED = "زمان آزمون به پایان رسیده است";
    static final String MSG_VOTE_NOT_STARTED = "آزمون هنوز آغاز نشده است";
    static final String MSG_VOTE_THANKS = "پاسخ‌های شما ثبت شد؛ سپاس از شرکت شما در آزمون";
    static final String MSG_VIDEO_NOT_FOUND = "ویدیوی درخواستی یافت نشد";

    public static void register(StubServer s) {
        Store st = s.store();
        s.on("article/articles", req -> Json.items(page(st, "articles", req, a ->
                (req.num("type") == 0 || Json.num(a, "type") == req.num("type"))
                        && (req.num("category") == 0 || Json.num(a, "categoryId") == req.num("category"))
                        && matches(a, req.str("search"), "title", "description", "text", "tags", "author"))));
        s.on("article/videos", req -> Json.items(page(st, "videos", req, v ->
                (req.num("category") == 0 || Json.num(v, "categoryId") == req.num("category"))
                        && matches(v, req.str("search"), "title", "description"))));
        s.on("article/video-seen", req -> {
            synchronized (st) {
                JsonObject v = st.find("videos", req.num("id"));
                if (v == null) return Json.fail(MSG_VIDEO_NOT_FOUND);
                v.addProperty("seenCount", Json.num(v, "seenCount") + 1);
                return Json.ok();
            }
        });
        s.on("news/news", req -> {
            String date = digits(req.str("date"));
            return Json.items(page(st, "news", req, n ->
                    (date == null || date.trim().isEmpty() || date.trim().equals(digits(Json.str(n, "date"))))
                            && matches(n, req.str("search"), "title", "description", "text")));
        });

        s.on("vote/my", req -> {
            JsonObject user = st.user(req.str("username"), req.str("password"));
            if (user == null) {
                JsonObject out = Json.fail(Json.MSG_LOGIN_FIRST);
                out.add("items", new JsonArray());
                return out;
            }
            int uid = Json.num(user, "id");
            List<JsonObject> out = new ArrayList<>();
            synchronized (st) {
                // The quizzes this user took, and those open now that they may still take.
                for (JsonObject v : st.all("votes"))
                    if (hasUserVote(st, v, uid) || hasTime(v)) out.add(vote(st, v, uid));
            }
            out.sort(Comparator.comparingInt((JsonObject v) -> Json.num(v, "id")).reversed());
            return Json.items(out);
        });
        StubServer.Handler getVote = req -> {
            JsonObject user = st.user(req.str("username"), req.str("password"));
            if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
            synchronized (st) {
                JsonObject v = st.find("votes", req.num("id"));
                return v == null ? Json.fail(Json.MSG_NOT_FOUND) : Json.item(vote(st, v, Json.num(user, "id")));
            }
        };
        s.on("vote/get-vote", getVote);
        s.on("vote/voting", getVote);
        s.on("vote/myview", getVote);
        s.on("vote/add-vote", req -> addVote(st, req));

        // Play pages of the videos (their sourceUrl "{files}/video-<id>.html") and the live page.
        s.onGet("files/video-", (rest, q) -> {
            JsonObject v = st.find("videos", Json.num(Json.tree(rest.replace(".html", ""))));
            if (v == null) return null;
            return StubServer.Page.html(StubServer.htmlPage(Json.str(v, "title"),
                    "<video controls width=\"100%\" poster=\"" + s.fileUrl("placeholder.png") + "\"></video><br>"
                            + Json.str(v, "description")));
        });
        s.onGet("live", (rest, q) -> new StubServer.Page(200, "text/html; charset=UTF-8",
                Files.readAllBytes(StubServer.dir().resolve("files").resolve("live.html"))));
    }

    // ---- lists ----

    /** The matching items, newest (highest id) first, page {@code page} of {@code count} (20 when unset). */
    static List<JsonObject> page(Store st, String name, Req req, Predicate<JsonObject> test) {
        List<JsonObject> l;
        synchronized (st) {
            l = new ArrayList<>();
            for (JsonObject o : st.where(name, test)) l.add(o.deepCopy());
        }
        l.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "id")).reversed());
        int count = req.num("count") > 0 ? req.num("count") : 20;
        return Json.page(l, req.num("page"), count);
    }

    /** True when the text is empty or is found (case-insensitively) in one of the fields. */
    static boolean matches(JsonObject o, String text, String... fields) {
        if (text == null || text.trim().isEmpty()) return true;
        String needle = digits(text.trim()).toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = Json.str(o, f);
            if (v != null && digits(v).toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }

    /** Persian and Arabic digits as ASCII ones; null stays null. */
    static String digits(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            b.append(c);
        }
        return b.toString();
    }

    // ---- quizzes ----

    static boolean hasTime(JsonObject v) {
        Instant now = Instant.now();
        return !now.isBefore(Instant.parse(Json.str(v, "startAt"))) && now.isBefore(Instant.parse(Json.str(v, "endAt")));
    }

    static boolean hasUserVote(Store st, JsonObject v, int uid) {
        int vid = Json.num(v, "id");
        return !st.where("voteResults", r -> Json.num(r, "voteId") == vid && Json.num(r, "userId") == uid).isEmpty();
    }

    /**
     * The VoteModel for this user: times, hasTime, hasUserVote, and each question with its stored
     * answer (userVote). Which choices are right is only sent once the quiz time is over.
     */
    static JsonObject vote(Store st, JsonObject v, int uid) {
        JsonObject out = v.deepCopy();
        out.remove("startAt");
        out.remove("endAt");
        Instant now = Instant.now(), start = Instant.parse(Json.str(v, "startAt")), end = Instant.parse(Json.str(v, "endAt"));
        boolean open = hasTime(v), voted = hasUserVote(st, v, uid);
        out.addProperty("hasTime", open);
        out.addProperty("isStart", !now.isBefore(start));
        out.addProperty("hasUserVote", voted);
        long left = open ? end.getEpochSecond() - now.getEpochSecond() : 0;
        out.addProperty("remainingTimestamp", (int) Math.min(Integer.MAX_VALUE, left));
        out.addProperty("remainingTime", left > 0 ? String.format(Locale.ROOT, "%d:%02d", left / 3600, (left % 3600) / 60) : "");
        int vid = Json.num(v, "id");
        for (JsonObject q : Json.objects(out.getAsJsonArray("questions"))) {
            q.remove("correctText");
            int qid = Json.num(q, "id");
            if (open) for (JsonObject item : Json.objects(q.getAsJsonArray("items"))) item.addProperty("isTrue", false);
            List<JsonObject> mine = st.where("voteResults", r -> Json.num(r, "voteId") == vid
                    && Json.num(r, "userId") == uid && Json.num(r, "voteQuestionId") == qid);
            q.addProperty("hasUserVote", !mine.isEmpty());
            if (!mine.isEmpty()) q.add("userVote", mine.get(0).deepCopy());
        }
        return out;
    }

    /**
     * Stores the user's answers once, while the quiz is open: one result per question of the quiz,
     * a choice counted right when it is a correct choice of that question, a text when it equals the
     * question's correctText (ignoring case and spaces); a question left out is stored unanswered.
     */
    static JsonObject addVote(Store st, Req req) {
        JsonObject user = st.user(req.str("username"), req.str("password"));
        if (user == null) return Json.fail(Json.MSG_LOGIN_FIRST);
        int uid = Json.num(user, "id");
        synchronized (st) {
            JsonObject v = st.find("votes", req.num("id"));
            if (v == null) return Json.fail(Json.MSG_NOT_FOUND);
            if (hasUserVote(st, v, uid)) return Json.fail(MSG_ALREADY_VOTED);
            if (Instant.now().isBefore(Instant.parse(Json.str(v, "startAt")))) return Json.fail(MSG_VOTE_NOT_STARTED);
            if (!hasTime(v)) return Json.fail(MSG_VOTE_CLOSED);
            JsonElement answers = req.get("answers");
            List<JsonObject> given = answers != null && answers.isJsonArray() ? Json.objects(answers.getAsJsonArray()) : new ArrayList<>();
            for (JsonObject q : Json.objects(v.getAsJsonArray("questions"))) {
                int qid = Json.num(q, "id");
                JsonObject a = null;
                for (JsonObject g : given) if (Json.num(g, "id") == qid) a = g;
                int itemId = 0;
                String text = null;
                boolean right = false;
                if (a != null && Json.num(q, "type") == 0) {
                    for (JsonObject item : Json.objects(q.getAsJsonArray("items")))
                        if (Json.num(item, "id") == Json.num(a, "item")) {
                            itemId = Json.num(item, "id");
                            right = Json.bool(item, "isTrue");
                        }
                } else if (a != null) {
                    text = Json.str(a, "answer");
                    String correct = Json.str(q, "correctText");
                    right = text != null && correct != null && norm(text).equals(norm(correct));
                }
                JsonObject r = new JsonObject();
                r.addProperty("voteId", Json.num(v, "id"));
                r.addProperty("userId", uid);
                r.addProperty("voteQuestionId", qid);
                r.addProperty("voteQuestionItemId", itemId);
                r.addProperty("resultText", text);
                r.addProperty("isTrue", right);
                st.insert("voteResults", r);
            }
            return Json.ok(MSG_VOTE_THANKS);
        }
    }

    private static String norm(String s) {
        return digits(s).trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }
}
