/*
 * Holds a productId together with page and count fields.
 */
package app.elab.api.request.product;

public class ApiRequestProductCompare {

    public class Data {
        public int productId;
        public int page;
        public int count;
    }

    public Data data;

    public ApiRequestProductCompare() {
        data = new Data();
    }
}
