package app.elab.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.elab.database.models.PresenceAbsenceDBModel;
import app.elab.database.models.QrScanDBModel;

import java.util.ArrayList;

/**
 * Local store for presence records and QR scans, kept in one app-wide instance.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which only recreates missing tables and alters no existing
     * columns.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Database.db";

    /**
     * IF NOT EXISTS lets the same statement run in onCreate, onUpgrade and checkTables without
     * failing.
     */
    private final static String SQL_CREATE_PRESENCE_ABSENCE =
            "CREATE TABLE IF NOT EXISTS presence_absence (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "pivot INTEGER," +
                    "workshop INTEGER," +
                    "national_code TEXT," +
                    "date TEXT," +
                    "time TEXT" +
                    ")";

    private final static String SQL_CREATE_QR_SCAN =
            "CREATE TABLE IF NOT EXISTS qr_scan (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "code TEXT," +
                    "date TEXT," +
                    "time TEXT" +
                    ")";

    /**
     * Not synchronized, so two threads calling getInstance at the same moment can each build a
     * separate helper.
     */
    private static Database instance;

    private Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Runs on every construction so both tables exist even after one has been dropped.
        this.checkTables();
    }

    /**
     * The first caller's context is kept for the lifetime of the process; later contexts are
     * ignored.
     */
    public static Database getInstance(Context context) {
        if (instance == null)
            instance = new Database(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(SQL_CREATE_PRESENCE_ABSENCE);
        db.execSQL(SQL_CREATE_QR_SCAN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates tables that are missing; existing rows and columns are kept as they are.
        db.execSQL(SQL_CREATE_PRESENCE_ABSENCE);
        db.execSQL(SQL_CREATE_QR_SCAN);
    }

    /**
     * Failures are logged and swallowed, so a broken database surfaces later as false or empty
     * results.
     */
    private void checkTables() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(SQL_CREATE_PRESENCE_ABSENCE);
            db.execSQL(SQL_CREATE_QR_SCAN);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    public boolean InsertPresenceAbsence(PresenceAbsenceDBModel model) {
        try {
            // Needed because DeleteAllPresenceAbsences drops the table instead of emptying it;
            // without this the insert would fail.
            checkTables();
            SQLiteDatabase db = this.getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("pivot", model.pivot);
            values.put("workshop", model.workshop);
            values.put("national_code", model.nationalCode);
            values.put("date", model.date);
            values.put("time", model.time);

            // Insert the new row, returning the primary key value of the new row
            long id = db.insert("presence_absence", null, values);
            // insert returns -1 on failure and row ids start at 1, so only a positive id means
            // success.
            if (id > 0)
                return true;
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
        return false;
    }

    /**
     * Rows come back ordered by id, which is insertion order; on any error the rows read so far
     * are returned.
     */
    public ArrayList<PresenceAbsenceDBModel> GetAllPresenceAbsences() {
        ArrayList<PresenceAbsenceDBModel> models = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // Define a projection that specifies which columns from the database
            // you will actually use after this query.
            String[] projection = {
                    "id",
                    "pivot",
                    "workshop",
                    "national_code",
                    "date",
                    "time"
            };

            // How you want the results sorted in the resulting Cursor
            String sortOrder =
                    "id ASC";


            Cursor c = db.query(
                    "presence_absence",      // The table to query
                    projection,               // The array of columns to return (pass null to get all)
                    null,                     // The columns for the WHERE clause
                    null,                     // The values for the WHERE clause
                    null,                     // don't group the rows
                    null,                     // don't filter by row groups
                    sortOrder                 // The sort order
            );


            // If a read throws, the catch is reached before close, leaving the cursor open.
            while (c.moveToNext()) {
                PresenceAbsenceDBModel model = new PresenceAbsenceDBModel();
                model.id = c.getInt(c.getColumnIndexOrThrow("id"));
                model.pivot = c.getInt(c.getColumnIndexOrThrow("pivot"));
                model.workshop = c.getInt(c.getColumnIndexOrThrow("workshop"));
                model.nationalCode = c.getString(c.getColumnIndexOrThrow("national_code"));
                model.date = c.getString(c.getColumnIndexOrThrow("date"));
                model.time = c.getString(c.getColumnIndexOrThrow("time"));

                models.add(model);
            }
            c.close();
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }

        return models;
    }

    /**
     * Drops the whole table, so the next InsertPresenceAbsence must recreate it through
     * checkTables.
     */
    public boolean DeleteAllPresenceAbsences() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // After this GetAllPresenceAbsences fails and returns an empty list until the table is
            // recreated.
            db.execSQL("DROP TABLE presence_absence");  // Danger !

            return true;
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
        return false;
    }

    /**
     * Unlike InsertPresenceAbsence this does not call checkTables first; qr_scan is only deleted
     * from, never dropped.
     */
    public boolean InsertQRScan(QrScanDBModel model) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("code", model.code);
            values.put("date", model.date);
            values.put("time", model.time);

            // Insert the new row, returning the primary key value of the new row
            long id = db.insert("qr_scan", null, values);
            // insert returns -1 on failure, so only a positive row id counts as success.
            if (id > 0)
                return true;
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
        return false;
    }

    /**
     * Ordered by id, i.e. insertion order; errors give an empty or partial list.
     */
    public ArrayList<QrScanDBModel> GetAllQRScans() {
        ArrayList<QrScanDBModel> models = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // Define a projection that specifies which columns from the database
            // you will actually use after this query.
            String[] projection = {
                    "id",
                    "code",
                    "date",
                    "time"
            };

            // How you want the results sorted in the resulting Cursor
            String sortOrder =
                    "id ASC";


            Cursor c = db.query(
                    "qr_scan",      // The table to query
                    projection,               // The array of columns to return (pass null to get all)
                    null,                     // The columns for the WHERE clause
                    null,                     // The values for the WHERE clause
                    null,                     // don't group the rows
                    null,                     // don't filter by row groups
                    sortOrder                 // The sort order
            );


            while (c.moveToNext()) {
                QrScanDBModel model = new QrScanDBModel();
                model.id = c.getInt(c.getColumnIndexOrThrow("id"));
                model.code = c.getString(c.getColumnIndexOrThrow("code"));
                model.date = c.getString(c.getColumnIndexOrThrow("date"));
                model.time = c.getString(c.getColumnIndexOrThrow("time"));

                models.add(model);
            }
            c.close();
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }

        return models;
    }

    /**
     * Returns false when the table was already empty, because zero deleted rows is not treated as
     * success.
     */
    public boolean DeleteAllQrScans() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // A null where clause deletes every row; the table itself stays.
            int deletedRows = db.delete("qr_scan", null, null);
            if (deletedRows > 0)
                return true;
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
        return false;
    }

}
