/*
 * Holds one speaker: file, Fa and En names and descriptions, QR data and a link.
 */
package app.elab.model.exposition;

public class ExpositionSpeakerModel {
    public int id;
    public String file;
    public String nameFa;
    public String nameEn;
    public String descriptionFa;
    public String descriptionEn;
    public String qr;
    public String qrLink;
    public String link;
}
