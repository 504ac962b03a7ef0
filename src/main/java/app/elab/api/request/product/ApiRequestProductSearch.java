/*
 * Holds a search string with page and count, and both ints start at 0.
 */
package app.elab.api.request.product;

public class ApiRequestProductSearch {

    public class Data {
        public String search;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestProductSearch() { data = new Data(); }
}
