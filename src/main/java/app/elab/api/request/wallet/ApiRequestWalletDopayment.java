/*
 * Payment request naming a user id and an invoice id, both 0 until set.
 */
package app.elab.api.request.wallet;

public class ApiRequestWalletDopayment {
    public Data data = new Data();

    public class Data {
        public int userId;
        public int invoiceId;
    }
}
