/*
 * Holds one insurance with an id, a name and a logo string.
 */
package app.elab.model.laboratory;

public class LaboratoryInsuranceModel {
    public int id;
    public String name;
    public String logo;
}
