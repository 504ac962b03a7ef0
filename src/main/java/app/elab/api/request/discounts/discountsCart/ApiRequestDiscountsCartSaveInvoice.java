/*
 * Like the plain save-invoice request, but it also carries a discounts id.
 */
package app.elab.api.request.discounts.discountsCart;

public class ApiRequestDiscountsCartSaveInvoice {
    public Data data = new Data();

    public class Data {
        public int addressId;
        public int userId;
        public int discountsId;
    }
}
