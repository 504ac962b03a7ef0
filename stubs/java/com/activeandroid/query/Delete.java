// Stands in for ActiveAndroid's Delete query (com.activeandroid), which no package registry serves.
package com.activeandroid.query;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Deletes rows: {@code new Delete().from(C.class).where("title = ?", t).execute()}.
 */
public final class Delete {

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
         * are joined with AND. Without any condition every row of the table is deleted.
         */
        public From<T> where(String clause, Object... args) {
            where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
            if (args != null) {
                arguments.addAll(Arrays.asList(args));
            }
            return this;
        }

        /**
         * Runs the delete and returns the number of rows removed.
         */
        public int execute() {
            String table = ActiveAndroid.openTable(type);
            String sql = "DELETE FROM \"" + table.replace("\"", "\"\"") + "\""
                    + (where == null ? "" : " WHERE " + where);
            SQLiteStatement statement = ActiveAndroid.getDatabase().compileStatement(sql);
            try {
                for (int i = 0; i < arguments.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, arguments.get(i));
                }
                // This returns the number of rows deleted; ActiveAndroid's execute returns null
                // for a delete.
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }
}
