/*
 * Poster listing request for one exposition, filtered by a date string, start and end time
 * strings, titleFa, titleEn and page.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsPosters {
    public Data data = new Data();

    public class Data {
        public int page;
        public String date;
        public int expositionId;
        public String startTime;
        public String endTime;
        public String titleFa;
        public String titleEn;
    }
}
