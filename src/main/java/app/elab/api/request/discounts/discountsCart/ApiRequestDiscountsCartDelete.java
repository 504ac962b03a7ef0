/*
 * Request carrying one cart id inside a data object, which is 0 if unset.
 */
package app.elab.api.request.discounts.discountsCart;

public class ApiRequestDiscountsCartDelete {
    public Data data = new Data();

    public class Data {
        public int cartId;
    }
}
