/*
 * Holds product listing filters: category, companyId, type, a search string, orderBy and
 * orderByType strings, and page and count.
 */
package app.elab.api.request.product;

public class ApiRequestProductProducts {

    public class Data {
        public int category;
        public String orderBy;
        public String orderByType;
        public String search;
        public int page;
        public int count;
        public int companyId;
        public int type;
    }

    public Data data;

    public ApiRequestProductProducts() {
        data = new Data();
    }
}
