/*
 * Holds the needs listing filters and paging plus a userId; unlike the advertisement listings it
 * has no province.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandMyNeeds {

    public class Data {
        public int userId;
        public int mainCategory;
        public int category;
        public String search;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestSecondhandMyNeeds() {
        data = new Data();
    }
}
