// Stands in for ActiveAndroid's Select query (com.activeandroid), which no package registry serves.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads rows: {@code new Select().from(C.class).where("title = ?", t).executeSingle()}.
 */
public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }

    public static final class From<T extends Model> {
        private final Class<T> type;
        private String where;
        private final List<Object> arguments = new ArrayList<>();

        From(Class<T> type) {
            this.type = type;
        }

        /**
         * Adds a condition; the values go in as bind arguments for its "?" marks. Several calls
         * are joined with AND.
         */
        public From<T> where(String clause, Object... args) {
            where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
            if (args != null) {
                arguments.addAll(Arrays.asList(args));
            }
            return this;
        }

        /**
         * The first matching row as a model, or null when none matches.
         */
        public T executeSingle() {
            String table = ActiveAndroid.openTable(type);
            String sql = "SELECT * FROM \"" + table.replace("\"", "\"\"") + "\""
                    + (where == null ? "" : " WHERE " + where) + " LIMIT 1";
            final Object[] bindArgs = arguments.toArray();

            SQLiteDatabase db = ActiveAndroid.getDatabase();
            Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
                                        String editTable, SQLiteQuery query) {
                    for (int i = 0; i < bindArgs.length; i++) {
                        DatabaseUtils.bindObjectToProgram(query, i + 1, bindArgs[i]);
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Each call builds a new model object, while ActiveAndroid hands back the instance
                // already in its entity cache for the same id.
                return ActiveAndroid.readRow(type, cursor);
            } finally {
                cursor.close();
            }
        }
    }
}
