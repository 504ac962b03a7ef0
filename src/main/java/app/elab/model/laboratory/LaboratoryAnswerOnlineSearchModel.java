/*
 * Holds filters for online answers.
 */
package app.elab.model.laboratory;

public class LaboratoryAnswerOnlineSearchModel {
    public String name;
    public String doctor;
    public String idNo;
    public String laboratory;
    public int receptionNumber;
    public int id;

    /**
     * Sets laboratory to an empty string and receptionNumber to 0; name, doctor and idNo stay
     * null.
     */
    public LaboratoryAnswerOnlineSearchModel() {
        this.laboratory = "";
        this.receptionNumber = 0;
    }
}
