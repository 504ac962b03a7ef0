/*
 * Holds a userId and a page for listing invoices; status starts at -1 rather than the int default
 * of 0.
 */
package app.elab.api.request.invoice;

public class ApiRequestInvoiceInvoices {

    public class Data {
        public int userId;
        public int page;
        public int status;

        public Data() {
            status = -1;
        }
    }

    public Data data;

    public ApiRequestInvoiceInvoices() {
        data = new Data();
    }
}
