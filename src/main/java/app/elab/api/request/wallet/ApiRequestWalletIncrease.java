/*
 * Wallet increase request that carries an amount and a user id in an inner Data.
 */
package app.elab.api.request.wallet;

public class ApiRequestWalletIncrease {
    public Data data = new Data();

    public class Data {
        public int amount;
        public int userId;
    }
}
