/*
 * Holds the same filters and paging as the advertisement listing plus a userId, and carries no
 * username or password.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandMyAdvertisements {

    public class Data {
        public int userId;
        public int mainCategory;
        public int category;
        public int province;
        public String search;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestSecondhandMyAdvertisements() {
        data = new Data();
    }
}
