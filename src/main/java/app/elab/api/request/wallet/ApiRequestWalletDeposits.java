/*
 * Deposit listing request with a page number and a user id, and no credentials.
 */
package app.elab.api.request.wallet;

public class ApiRequestWalletDeposits {
    public Data data = new Data();

    public class Data {
        public int page;
        public int userId;
    }
}
