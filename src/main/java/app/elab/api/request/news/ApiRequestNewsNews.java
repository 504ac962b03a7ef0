/*
 * Holds page, count, a search string and a date string for a news listing.
 */
package app.elab.api.request.news;

public class ApiRequestNewsNews {

    public class Data {
        public int page;
        public String search;
        public String date;
        public int count;
    }

    public Data data;

    public ApiRequestNewsNews() {
        data = new Data();
    }
}
