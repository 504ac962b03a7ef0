/*
 * Holds one slide whose title, link, description and file each come as Fa and En variants.
 */
package app.elab.model.exposition;

public class ExpositionSlideModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public String linkFa;
    public String linkEn;
    public String descriptionFa;
    public String descriptionEn;
    public String fileFa;
    public String fileEn;
}
