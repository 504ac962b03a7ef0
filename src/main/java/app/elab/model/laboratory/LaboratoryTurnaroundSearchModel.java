/*
 * Holds turnaround filters.
 */
package app.elab.model.laboratory;

public class LaboratoryTurnaroundSearchModel {
    public String laboratory;
    public int id;
    public int province;
    public int city;

    /**
     * Sets laboratory to an empty string and province and city to 0; id stays 0.
     */
    public LaboratoryTurnaroundSearchModel() {
        this.laboratory = "";
        this.province = 0;
        this.city = 0;
    }
}
