/*
 * Carries the userId and invoiceId for a payment, both 0 until set.
 */
package app.elab.api.request.invoice;

public class ApiRequestInvoicePay {

    public class Data {
        public int userId;
        public int invoiceId;
    }

    public Data data;

    public ApiRequestInvoicePay() {
        data = new Data();
    }
}
