/*
 * Company listing request scoped to one exposition id, with search, type, page size, page number
 * and category.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsCompanies {
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public String search;
        public int type;
        public int count;
        public int page;
        public int category;
    }
}
