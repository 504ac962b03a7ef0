/*
 * Holds sampling filters.
 */
package app.elab.model.laboratory;

public class LaboratorySamplingSearchModel {
    public String laboratory;
    public int id;
    public int province;
    public int city;

    /**
     * Sets laboratory to an empty string and province and city to 0; id stays 0 as well.
     */
    public LaboratorySamplingSearchModel() {
        this.laboratory = "";
        this.province = 0;
        this.city = 0;
    }
}
