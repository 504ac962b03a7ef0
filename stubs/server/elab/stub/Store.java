// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * In-memory data, loaded from every seed/*.json (in name order). Each file is a JSON object whose
 * top-level keys name collections (arrays) or single values; arrays under the same key in several
 * files are concatenated, for other values the later file wins. Objects handed out are the live
 * stored ones: change them under the store's lock (synchronized (store) {...}) or through its methods.
 */
public class Store {
    private final Map<String, JsonElement> data = new LinkedHashMap<>();

    /** Loads stubs/server/seed (see StubServer.dir()). */
    public Store() { this(StubServer.dir().resolve("seed")); }

    public Store(Path seedDir) {
        if (seedDir == null || !Files.isDirectory(seedDir)) {
            System.err.println("[stub] no seed directory at " + seedDir + "; starting empty");
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.list(seedDir)) {
            files = s.filter(p -> p.getFileName().toString().endsWith(".json")).sorted().collect(Collectors.toList());
        } catch (Exception e) { throw new IllegalStateException("cannot list " + seedDir, e); }
        for (Path f : files) {
            JsonObject o;
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                o = Json.gson().fromJson(r, JsonObject.class);
            } catch (Exception e) { throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e); }
            if (o == null) continue;
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement old = data.get(en.getKey());
                if (old != null && old.isJsonArray() && en.getValue().isJsonArray()) old.getAsJsonArray().addAll(en.getValue().getAsJsonArray());
                else data.put(en.getKey(), en.getValue());
            }
        }
    }

    /** The collection (created empty if missing). */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || e.isJsonNull()) { JsonArray a = new JsonArray(); data.put(name, a); return a; }
        if (!e.isJsonArray()) throw new IllegalStateException("'" + name + "' is not a collection");
        return e.getAsJsonArray();
    }

    /** The stored value under name (collection or single value), or null. */
    public synchronized JsonElement get(String name) { return data.get(name); }

    /** The object of the collection whose "id" equals id, or null. */
    public synchronized JsonObject find(String name, int id) {
        for (JsonElement e : list(name))
            if (e.isJsonObject() && Json.num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The objects of the collection matching the test, in stored order (a new list of live objects). */
    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name))
            if (e.isJsonObject() && (test == null || test.test(e.getAsJsonObject()))) out.add(e.getAsJsonObject());
        return out;
    }

    /** All objects of the collection. */
    public synchronized List<JsonObject> all(String name) { return where(name, null); }

    /** Adds o (giving it "id" = max+1 when it has none or 0) and returns it. */
    public synchronized JsonObject insert(String name, JsonObject o) {
        JsonArray a = list(name);
        if (Json.num(o, "id") <= 0) {
            int max = 0;
            for (JsonElement e : a) if (e.isJsonObject()) max = Math.max(max, Json.num(e.getAsJsonObject(), "id"));
            o.addProperty("id", max + 1);
        }
        a.add(o);
        return o;
    }

    /** Removes the object with that id; false when there was none. */
    public synchronized boolean remove(String name, int id) {
        JsonArray a = list(name);
        for (int i = 0; i < a.size(); i++)
            if (a.get(i).isJsonObject() && Json.num(a.get(i).getAsJsonObject(), "id") == id) { a.remove(i); return true; }
        return false;
    }

    public synchronized void put(String name, JsonElement value) { data.put(name, value); }

    // ---- users ----

    /** The user whose username (or mobile or email) and password both match, else null. */
    public synchronized JsonObject user(String username, String password) {
        if (username == null || password == null || username.isEmpty()) return null;
        for (JsonObject u : where("users", null)) {
            boolean name = username.equals(Json.str(u, "username")) || username.equals(Json.str(u, "mobile"))
                    || username.equalsIgnoreCase(String.valueOf(Json.str(u, "email")));
            if (name && password.equals(Json.str(u, "password"))) return u;
        }
        return null;
    }

    public synchronized JsonObject userById(int id) { return find("users", id); }
}
