/*
 * Exposition product listing request filtered by company, category, type and search, with paging
 * and ordering fields.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsProducts {
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public int category;
        public int count;
        public int companyId;
        public int page;
        public String search;
        public int type;
        /**
         * The ordering strings stay null unless they are set.
         */
        public String orderBy;
        public String orderByType;
    }
}
