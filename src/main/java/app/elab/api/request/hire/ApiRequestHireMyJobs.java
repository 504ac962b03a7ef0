/*
 * Holds the same filters and page as the general job listing plus a userId, but type starts at 0
 * here because Data has no constructor.
 */
package app.elab.api.request.hire;

public class ApiRequestHireMyJobs {

    public class Data {
        public int userId;
        public int type;
        public int mainCategory;
        public int category;
        public int degree;
        public int province;
        public int page;
    }

    public Data data;

    public ApiRequestHireMyJobs() {
        data = new Data();
    }
}
