/*
 * Request body with the same product and user id fields as the cart add request.
 */
package app.elab.api.request.cart;

public class ApiRequestCartMinus {
    public Data data = new Data();

    public class Data {
        public int productId;
        public int userId;
    }
}
