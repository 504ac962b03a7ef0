/*
 * Product and user id pair, shaped like the discounts cart add request.
 */
package app.elab.api.request.discounts.discountsCart;

public class ApiRequestDiscountsCartMinus {
    public Data data = new Data();

    public class Data {
        public int productId;
        public int userId;
    }
}
