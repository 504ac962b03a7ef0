/*
 * Holds laboratory search filters, mostly integer ids plus two boolean flags.
 */
package app.elab.model.laboratory;

public class LaboratoryLaboratoriesSearchModel {
    public String name;
    public int insurance;
    public int supplementalInsurance;
    public int type;
    public int workShift;
    public int specialTest;
    public int province;
    public int city;
    public boolean isTurnaround;
    public boolean isSampling;
    public String orderBy;
    public int answerSpeed;

    /**
     * Only answerSpeed gets a non-default start of -1; the other ints are 0, booleans false and
     * strings null.
     */
    public LaboratoryLaboratoriesSearchModel() {
        this.answerSpeed = -1;
    }
}
