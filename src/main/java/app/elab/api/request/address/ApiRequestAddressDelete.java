/*
 * Request naming one address id inside a data object.
 */
package app.elab.api.request.address;

public class ApiRequestAddressDelete {
    public Data data = new Data();

    public class Data {
        public int addressId;
    }
}
