// Stands in for ActiveAndroid's Model (com.activeandroid), which no package registry serves.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

/**
 * Base class of a stored row. The table comes from the class's @Table and the columns from its
 * public @Column fields.
 */
public abstract class Model {

    // The row id once the model is stored or read; null for a new model.
    private Long storedId;

    public Model() {
    }

    void setStoredId(Long id) {
        this.storedId = id;
    }

    /**
     * Inserts the model, or updates its row when it was saved or read before. Returns the row id.
     */
    public final Long save() {
        ActiveAndroid.TableInfo info = ActiveAndroid.tableInfo(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();

        ContentValues values = new ContentValues();
        for (int i = 0; i < info.fields.size(); i++) {
            Field field = info.fields.get(i);
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read " + field.getName(), e);
            }
            put(values, info.columns.get(i), value);
        }

        if (storedId != null) {
            int updated = db.update(ActiveAndroid.quote(info.name), values,
                    ActiveAndroid.quote(ActiveAndroid.ID_COLUMN) + " = ?",
                    new String[]{String.valueOf(storedId)});
            if (updated > 0) {
                return storedId;
            }
            // the row was deleted meanwhile: store it again under the same id
            values.put(ActiveAndroid.ID_COLUMN, storedId);
        }
        // This throws when the insert fails, where ActiveAndroid's save calls insert and returns
        // -1.
        storedId = db.insertOrThrow(ActiveAndroid.quote(info.name), null, values);
        return storedId;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Character) {
            values.put(column, value.toString());
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            // ActiveAndroid also stores other field types, such as a Model field as its row id.
            throw new IllegalArgumentException("unsupported value for column " + column);
        }
    }
}
