/*
 * Request describing a new address inside a data object that is created together with the request.
 */
package app.elab.api.request.address;

public class ApiRequestAddressCreate {
    public Data data = new Data();

    public class Data {
        public String name;
        public String mobile;
        public String address;
        public int cityId;
        public int provinceId;
        public String postalCode;
        /**
         * The coordinates send 0 unless the caller sets them.
         */
        public double latitude = 0;
        public double longitude = 0;
        public int userId;
    }
}
