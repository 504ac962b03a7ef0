/*
 * Request carrying one cart id inside a data object.
 */
package app.elab.api.request.cart;

public class ApiRequestCartDelete {
    public Data data = new Data();

    public class Data {
        public int cartId;
    }
}
