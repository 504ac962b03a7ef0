/*
 * Holds one poster session: date and time strings, titles, place, speaker, descriptions, file, QR
 * data, poll id and link.
 */
package app.elab.model.exposition;

public class ExpositionPosterModel {
    public int id;
    public String date;
    public String startTime;
    public String endTime;
    public String titleFa;
    public String titleEn;
    public ExpositionPlaceModel place;
    public ExpositionSpeakerModel speaker;
    public String descriptionFa;
    public String descriptionEn;
    public String file;
    public String qr;
    public String qrLink;
    public int pollId;
    public String link;
}
