/*
 * Links a workshop slot to a speaker, by id and by object, with its times.
 */
package app.elab.model.exposition;

public class ExpositionWorkshopSpeakerModel {
    public int id;
    public int speakerId;
    public ExpositionSpeakerModel speaker;
    public String startTime;
    public String endTime;
}
