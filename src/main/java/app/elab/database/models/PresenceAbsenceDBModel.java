/*
 * One attendance record of the presence_absence table. The string constants name the table and its
 * columns for queries, and the public fields hold one row's values.
 */
package app.elab.database.models;

public class PresenceAbsenceDBModel {
    public static final String TABLE_NAME = "presence_absence";

    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_NATIONAL_CODE = "national_code";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_WORKSHOP = "workshop";
    public static final String COLUMN_NAME_PIVOT = "pivot";

    public int id;
    public String nationalCode;
    public String date;
    public String time;
    public int workshop;
    public int pivot;
}
