/*
 * Holds one time slot: a title, a full flag and a turn number.
 */
package app.elab.model.laboratory;

public class LaboratoryTimeModel {
    public String title;
    public boolean full;
    public int turn;
}
