/*
 * Holds lab finder filters.
 */
package app.elab.model.laboratory;

public class LaboratoryLabFinderSearchModel {
    public int province;
    public int city;
    public int workType;
    public int specialTest;

    /**
     * Sets all four filters to 0, the same values Java gives int fields without this constructor.
     */
    public LaboratoryLabFinderSearchModel() {
        this.province = 0;
        this.city = 0;
        this.workType = 0;
        this.specialTest = 0;
    }
}
