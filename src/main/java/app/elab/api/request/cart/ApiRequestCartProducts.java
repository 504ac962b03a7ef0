/*
 * Request carrying only a user id inside its data object.
 */
package app.elab.api.request.cart;

public class ApiRequestCartProducts {
    public Data data = new Data();

    public class Data {
        public int userId;
    }
}
