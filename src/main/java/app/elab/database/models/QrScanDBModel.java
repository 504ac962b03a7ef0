/*
 * One row of the qr_scan table. The constants name the table and columns, and the fields carry one
 * scanned code with its date and time.
 */
package app.elab.database.models;

public class QrScanDBModel {
    public static final String TABLE_NAME = "qr_scan";

    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_CODE = "code";

    public int id;
    public String date;
    public String time;
    public String code;
}
