/*
 * Holds poster filters by title, date and time; all start null.
 */
package app.elab.model.exposition;

public class ExpositionPostersSearchModel {
    public String titleFa;
    public String titleEn;
    public String date;
    public String startTime;
    public String endTime;
}
