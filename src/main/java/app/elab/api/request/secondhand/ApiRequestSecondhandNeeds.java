/*
 * Holds mainCategory, category and search filters with page and count for listing needs.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandNeeds {

    public class Data {
        public int mainCategory;
        public int category;
        public String search;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestSecondhandNeeds() {
        data = new Data();
    }
}
