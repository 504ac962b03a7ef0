/*
 * Carries one product id in a Data object created by the constructor.
 */
package app.elab.api.request.product;

public class ApiRequestProductAddViewCount {

    public class Data {
        public int id;
    }

    public Data data;

    public ApiRequestProductAddViewCount() {
        data = new Data();
    }
}
