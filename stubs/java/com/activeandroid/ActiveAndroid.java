// Stands in for ActiveAndroid (com.activeandroid), which no package registry serves.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small table store over SQLite for Model classes. Each model class gets its own table, made
 * the first time the class is used: an "Id" INTEGER PRIMARY KEY AUTOINCREMENT column plus one
 * column per public {@link Column} field (TEXT, INTEGER or REAL by the field's type).
 */
public final class ActiveAndroid {

    static final String DATABASE_NAME = "activeandroid.db";
    static final int DATABASE_VERSION = 1;
    static final String ID_COLUMN = "Id";

    private static DatabaseHelper helper;
    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private ActiveAndroid() {
    }

    /**
     * Opens the store for the application. Calling it again (a new application object) starts
     * over with the new context.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        // ActiveAndroid ignores a second initialize once it is set up. This stub instead closes
        // the old helper and forgets every table it has made, so the next use builds them again
        // against the new context.
        if (helper != null) {
            helper.close();
        }
        helper = new DatabaseHelper(appContext);
        tables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    /**
     * The table name of the model class; its table is created (or given its missing columns) on
     * first use.
     */
    public static String openTable(Class<? extends Model> type) {
        return tableInfo(type).name;
    }

    /**
     * Builds a model of the given class from the cursor's current row.
     */
    public static <T extends Model> T readRow(Class<T> type, Cursor cursor) {
        TableInfo info = tableInfo(type);
        T model;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(type.getName() + " needs a no-argument constructor", e);
        }

        int idIndex = cursor.getColumnIndex(ID_COLUMN);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            model.setStoredId(cursor.getLong(idIndex));
        }
        for (int i = 0; i < info.fields.size(); i++) {
            Field field = info.fields.get(i);
            int index = cursor.getColumnIndex(info.columns.get(i));
            if (index < 0) {
                continue;
            }
            try {
                field.set(model, readValue(field.getType(), cursor, index));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot set " + field.getName(), e);
            } catch (IllegalArgumentException e) {
                // a null read for a primitive field keeps the field's default
            }
        }
        return model;
    }

    static synchronized TableInfo tableInfo(Class<?> type) {
        TableInfo info = tables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            createTable(getDatabase(), info);
            tables.put(type, info);
        }
        return info;
    }

    private static void createTable(SQLiteDatabase db, TableInfo info) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(quote(info.name)).append(" (")
                .append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < info.columns.size(); i++) {
            sql.append(", ").append(quote(info.columns.get(i))).append(' ').append(info.types.get(i));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        // A table left by an older model keeps its rows and gets the columns it lacks.
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(info.name) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < info.columns.size(); i++) {
            if (!existing.contains(info.columns.get(i).toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(info.name) + " ADD COLUMN "
                        + quote(info.columns.get(i)) + " " + info.types.get(i));
            }
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static Object readValue(Class<?> type, Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? null : text.charAt(0);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        throw new IllegalStateException("unsupported column type " + type.getName());
    }

    static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /**
     * The table name and the column fields of one model class.
     */
    static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        final List<String> types = new ArrayList<>();

        TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();
            // getFields returns only public fields, so a private @Column field maps to no column
            // here, whereas ActiveAndroid also maps non-public annotated fields.
            for (Field field : type.getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String sqlType = sqlType(field.getType());
                if (sqlType == null) {
                    // ActiveAndroid converts further types, such as Date, through type
                    // serializers; this stub accepts only strings, characters and primitive
                    // numbers or booleans and their boxes.
                    throw new IllegalArgumentException("unsupported column type "
                            + field.getType().getName() + " of " + type.getName() + "." + field.getName());
                }
                String columnName = column.name().isEmpty() ? field.getName() : column.name();
                if (ID_COLUMN.equalsIgnoreCase(columnName)) {
                    throw new IllegalArgumentException("column name " + columnName + " is reserved");
                }
                fields.add(field);
                columns.add(columnName);
                types.add(sqlType);
            }
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * ActiveAndroid creates the tables of all model classes here; this stub leaves onCreate
         * empty and makes each table on first use in tableInfo.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made per model class on first use
        }

        /**
         * Left empty here, while ActiveAndroid runs the SQL scripts in its assets migrations
         * folder on upgrade.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
