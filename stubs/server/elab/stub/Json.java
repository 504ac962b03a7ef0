// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Small JSON helpers and the usual answers in the app's shape ({status, message, ...}). */
public final class Json {
    private Json() {}

    public static final String MSG_NOT_FOUND = "مورد درخواستی یافت نشد";
    public static final String MSG_BAD_LOGIN = "نام کاربری یا رمز عبور اشتباه است";
    public static final String MSG_LOGIN_FIRST = "لطفا ابتدا وارد حساب کاربری خود شوید";
    public static final String MSG_DONE = "عملیات با موفقیت انجام شد";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson gson() { return GSON; }

    /** {"status":true,"message":""} */
    public static JsonObject ok() { return ok(""); }

    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message == null ? "" : message);
        return o;
    }

    /** {"status":false,"message":message} */
    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message == null ? "" : message);
        return o;
    }

    /** ok() plus "item". */
    public static JsonObject item(JsonElement item) {
        JsonObject o = ok();
        if (item != null) o.add("item", item);
        return o;
    }

    /** ok() plus "items" (a new array holding the given objects). */
    public static JsonObject items(Collection<? extends JsonElement> items) {
        JsonObject o = ok();
        o.add("items", array(items));
        return o;
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        if (items != null) for (JsonElement e : items) a.add(e);
        return a;
    }

    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    /** The 1-based page of the list (page <= 0 counts as 1); past the end gives an empty list. */
    public static <T> List<T> page(List<T> items, int page1Based, int size) {
        if (items == null || size <= 0) return Collections.emptyList();
        int from = (Math.max(page1Based, 1) - 1) * size;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    public static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    /** Parses text into an object: {} for empty text or a non-object value; malformed JSON throws. */
    public static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement e = GSON.fromJson(text, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static JsonElement tree(Object value) { return GSON.toJsonTree(value); }

    // ---- lenient readers (absent / JSON null / wrong type give null, 0 or false) ----

    public static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonElement e) { return (int) lng(e); }

    public static long lng(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            String s = p.getAsString().trim();
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException ex) { return 0; }
    }

    public static boolean bool(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    public static String str(JsonObject o, String key) { return o == null ? null : str(o.get(key)); }
    public static int num(JsonObject o, String key) { return o == null ? 0 : num(o.get(key)); }
    public static long lng(JsonObject o, String key) { return o == null ? 0 : lng(o.get(key)); }
    public static boolean bool(JsonObject o, String key) { return o != null && bool(o.get(key)); }
}
