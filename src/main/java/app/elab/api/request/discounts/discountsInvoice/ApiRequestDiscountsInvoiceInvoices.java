/*
 * Invoice list request with a user id, a status and a page number.
 */
package app.elab.api.request.discounts.discountsInvoice;

public class ApiRequestDiscountsInvoiceInvoices {
    public Data data = new Data();

    public class Data {
        public int userId;
        /**
         * The status sends -1 unless it is set.
         */
        public int status = -1;
        public int page;
    }
}
