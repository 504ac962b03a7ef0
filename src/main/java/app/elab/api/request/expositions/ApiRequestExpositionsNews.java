/*
 * News listing request filtered by exposition id, title, date string and page.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsNews {
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public String title;
        public String date;
        public int page;
    }
}
