/*
 * Holds one pivot: paired Fa and En titles and descriptions, a speaker, its speeches, place, date
 * and times, a file, QR data and a poll id.
 */
package app.elab.model.exposition;

import java.util.ArrayList;

public class ExpositionPivotModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public ExpositionSpeakerModel speaker;
    /**
     * No initializer, so speeches is null until assigned.
     */
    public ArrayList<ExpositionSpeechModel> speeches;
    public ExpositionPlaceModel place;
    public String descriptionFa;
    public String descriptionEn;
    public String date;
    public String startTime;
    public String endTime;
    public String file;
    public String qr;
    public String qrLink;
    public int pollId;
}
