/*
 * Request carrying one int id inside a data object that is created upfront.
 */
package app.elab.api.request.discounts.discounts;

public class ApiRequestDiscountsAddViewCount {
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
