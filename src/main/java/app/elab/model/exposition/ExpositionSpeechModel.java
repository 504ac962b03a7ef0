/*
 * Holds one speech with speaker, place, schedule, file, QR data, poll id, votes and link.
 */
package app.elab.model.exposition;

import app.elab.model.VoteModel;

import java.util.ArrayList;

public class ExpositionSpeechModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public ExpositionSpeakerModel speaker;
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
    /**
     * votes has no initializer, so it stays null until assigned.
     */
    public ArrayList<VoteModel> votes;
    public String link;
}
