// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One POST request. Many app requests wrap their fields in {"data":{...}}, some are flat: data() is
 * body.data when that is an object, else the body itself; the typed getters read data() first, then body().
 */
public final class Req {
    private final String path;
    private final JsonObject body;

    public Req(String path, JsonObject body) {
        this.path = path;
        this.body = body == null ? new JsonObject() : body;
    }

    /** The request path without the leading slash, e.g. "base/all". */
    public String path() { return path; }

    /** The parsed request JSON, {} if the body was empty. */
    public JsonObject body() { return body; }

    /** body.data if it is an object, else body. */
    public JsonObject data() {
        JsonElement d = body.get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : body;
    }

    /** The raw value: data() first, then body(); null when absent or JSON null. */
    public JsonElement get(String key) {
        JsonElement e = data().get(key);
        if (e == null || e.isJsonNull()) e = body.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public boolean has(String key) { return get(key) != null; }

    /** The value as text (numbers and booleans as written), or null when absent. */
    public String str(String key) { return Json.str(get(key)); }

    /** The value as int; 0 if absent or not a number (numeric strings are accepted). */
    public int num(String key) { return Json.num(get(key)); }

    /** The value as long; 0 if absent or invalid. */
    public long lng(String key) { return Json.lng(get(key)); }

    /** true for JSON true, "true", "1" or a non-zero number. */
    public boolean bool(String key) { return Json.bool(get(key)); }

    @Override public String toString() { return path + " " + body; }
}
