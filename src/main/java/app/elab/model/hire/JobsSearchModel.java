/*
 * Holds job search filters.
 */
package app.elab.model.hire;

public class JobsSearchModel {
    public int type;
    public int category;
    public int province;
    public int degree;

    /**
     * Sets type to -1 and the other three filters to 0.
     */
    public JobsSearchModel() {
        this.type = -1;
        this.category = 0;
        this.province = 0;
        this.degree = 0;
    }
}
