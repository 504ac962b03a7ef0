/*
 * Request body with the same user and invoice id fields as the invoice pay request.
 */
package app.elab.api.request.discounts.discountsInvoice;

public class ApiRequestDiscountsInvoicePayDirect {
    public Data data = new Data();

    public class Data {
        public int userId;
        public int invoiceId;
    }
}
