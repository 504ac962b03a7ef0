/*
 * Holds listing filters, mainCategory, category, province and search, with page and count, and
 * carries no credentials.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandAdvertisements {

    public class Data {
        public int mainCategory;
        public int category;
        public int province;
        public String search;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestSecondhandAdvertisements() {
        data = new Data();
    }
}
