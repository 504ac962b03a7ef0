/*
 * Stores objects as JSON rows in the JsonCache table through ActiveAndroid, keyed by title, and
 * reads them back as a requested class.
 */
package app.elab.helper;

import app.elab.model.JsonCache;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

// cache just one json data
public class ICache {

    /**
     * Deletes any row with this title before saving, so each title maps to at most one row, and a
     * null object just clears it. Delete errors are ignored.
     */
    public static <T> void write(String title, T object) {
        try {
            new Delete().from(JsonCache.class)
                    .where("title = ?", title)
                    .execute();
        } catch (Exception e) {
        }

        if (object != null) {
            JsonCache item = new JsonCache();
            item.title = title;
            item.json = Utility.toJson(object);
            item.save();
        }
    }

    /**
     * Throws when no row exists or the JSON decodes to null, so callers never get null back.
     */
    public static <T> T read(String title, Class<T> cls) throws Exception {
        JsonCache item = new Select().from(JsonCache.class)
                .where("title=?", title)
                .executeSingle();
        if (item == null) {
            throw new Exception("not found cache in db");
        }
        T object = Utility.fromJson(item.json, cls);
        if (object == null) {
            throw new Exception("cache object is null");
        }
        return object;
    }

}
