/*
 * Request body with the same product and user id pair as the plain cart add request.
 */
package app.elab.api.request.discounts.discountsCart;

public class ApiRequestDiscountsCartAdd {
    public Data data = new Data();

    public class Data {
        public int productId;
        public int userId;
    }
}
