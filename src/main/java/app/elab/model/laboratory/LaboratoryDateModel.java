/*
 * Holds one named date with an enabled flag and its time slots.
 */
package app.elab.model.laboratory;

import java.util.ArrayList;

public class LaboratoryDateModel {
    public String name;
    public String date;
    public boolean enabled;
    public ArrayList<LaboratoryTimeModel> times;
}
