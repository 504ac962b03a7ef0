/*
 * Holds two description strings and the baner1 and baner2 strings.
 */
package app.elab.model.laboratory;

public class LaboratoryMainPageModel {
    public String description1;
    public String description2;
    public String baner1;
    public String baner2;
}
