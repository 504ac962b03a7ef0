/*
 * Company listing request with search, type, page size, page number and category filters.
 */
package app.elab.api.request.company;

public class ApiRequestCompanyCompanies {
    public Data data = new Data();

    public class Data {
        public String search;
        public int type;
        public int count;
        public int page;
        public int category;
    }
}
