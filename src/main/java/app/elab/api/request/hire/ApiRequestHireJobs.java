/*
 * Holds job listing filters and a page number, and carries no credentials.
 */
package app.elab.api.request.hire;

public class ApiRequestHireJobs {

    public class Data {
        public int type;
        public int mainCategory;
        public int category;
        public int degree;
        public int province;
        public int page;

        /**
         * type starts at -1, while every other int field here starts at Java's default of 0.
         */
        public Data() {
            type = -1;
        }
    }

    public Data data;

    public ApiRequestHireJobs() {
        data = new Data();
    }
}
