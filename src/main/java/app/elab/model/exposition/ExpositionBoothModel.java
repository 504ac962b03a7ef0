/*
 * Holds one booth with paired Fa and En titles and descriptions, its place, its company, a link,
 * QR data and a poll id.
 */
package app.elab.model.exposition;

import app.elab.model.CompanyModel;

public class ExpositionBoothModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public ExpositionPlaceModel place;
    public String descriptionFa;
    public String descriptionEn;
    public CompanyModel company;
    public String link;
    public String qr;
    public String qrLink;
    public int pollId;
}
