/*
 * Holds one workshop with several speakers, place, link, schedule, file, QR data, poll id and
 * votes.
 */
package app.elab.model.exposition;

import app.elab.model.VoteModel;

import java.util.ArrayList;

public class ExpositionWorkshopModel {
    public int id;
    public String titleFa;
    public String titleEn;
    /**
     * Each entry pairs a speaker with its own start and end time; the list is null until assigned.
     */
    public ArrayList<ExpositionWorkshopSpeakerModel> speakers;
    public ExpositionPlaceModel place;
    public String descriptionFa;
    public String descriptionEn;
    public String link;
    public String date;
    public String startTime;
    public String endTime;
    public String file;
    public String qr;
    public String qrLink;
    public int pollId;
    public ArrayList<VoteModel> votes;
}
