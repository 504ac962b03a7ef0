/*
 * Request carrying an address id plus every address field inside its data object.
 */
package app.elab.api.request.address;

public class ApiRequestAddressUpdate {
    public Data data = new Data();

    public class Data {
        public int addressId;
        public String name;
        public String mobile;
        public String address;
        public int cityId;
        public int provinceId;
        public String postalCode;
        /**
         * Unset coordinates are sent as 0.
         */
        public double latitude = 0;
        public double longitude = 0;
    }
}
