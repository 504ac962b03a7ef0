/*
 * Integer codes for job categories, numbered 1 to 6; numbering starts at 1, not 0.
 */
package app.elab.definitions;

public class JobCategory {
    public static final int Doctor = 1;
    public static final int Supervisor = 2;
    public static final int LaboratoryPersonnel = 3;
    public static final int Company = 4;
    public static final int Student = 5;
    public static final int Others = 6;
}
