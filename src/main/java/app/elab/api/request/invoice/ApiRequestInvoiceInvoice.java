/*
 * Wraps a single invoiceId in a Data object built by the constructor.
 */
package app.elab.api.request.invoice;

public class ApiRequestInvoiceInvoice {

    public class Data {
        public int invoiceId;
    }

    public Data data;

    public ApiRequestInvoiceInvoice() {
        data = new Data();
    }
}
