/*
 * Address list request; the wrapped data object exists from construction and holds one user id.
 */
package app.elab.api.request.address;

public class ApiRequestAddressAddresses {
    public Data data = new Data();

    public class Data {
        public int userId;
    }
}
