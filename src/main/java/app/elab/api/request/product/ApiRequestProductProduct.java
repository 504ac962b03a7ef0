/*
 * Wraps the id of one product in a Data object.
 */
package app.elab.api.request.product;

public class ApiRequestProductProduct {

    public class Data {
        public int id;
    }

    public Data data;

    public ApiRequestProductProduct() {
        data = new Data();
    }
}
