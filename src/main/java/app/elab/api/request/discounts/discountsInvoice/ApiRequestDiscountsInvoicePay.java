/*
 * Request holding a user id and an invoice id inside its data object.
 */
package app.elab.api.request.discounts.discountsInvoice;

public class ApiRequestDiscountsInvoicePay {
    public Data data = new Data();

    public class Data {
        public int userId;
        public int invoiceId;
    }
}
