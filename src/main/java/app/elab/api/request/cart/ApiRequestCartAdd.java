/*
 * Cart request pairing a product id with a user id inside a data object.
 */
package app.elab.api.request.cart;

public class ApiRequestCartAdd {
    public Data data = new Data();

    public class Data {
        public int productId;
        public int userId;
    }
}
