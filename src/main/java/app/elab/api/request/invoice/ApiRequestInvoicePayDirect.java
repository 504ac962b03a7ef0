/*
 * Has the same two fields as the pay request, userId and invoiceId, in its own Data type.
 */
package app.elab.api.request.invoice;

public class ApiRequestInvoicePayDirect {

    public class Data {
        public int userId;
        public int invoiceId;
    }

    public Data data;

    public ApiRequestInvoicePayDirect() {
        data = new Data();
    }
}
