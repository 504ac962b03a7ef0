/*
 * Paging and search request; its nested model is created with the request and starts non-null, so
 * callers set its fields directly.
 */
package app.elab.api.request;

public class ApiRequestContentsAll {
    public Model model = new Model();
    public int count;
    public int page;
    public String date;
    public String search;

    public class Model {
        public String categoryId;
        public String title;
    }
}
