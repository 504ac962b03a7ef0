/*
 * Holds a latitude, longitude, type, province and city; the coordinates are doubles and the other
 * three are ints.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesSamplingLaboratories {

    public class Data {
        public double latitude;
        public double longitude;
        public int type;
        public int province;
        public int city;
    }

    public Data data;

    public ApiRequestLaboratoriesSamplingLaboratories() {
        data = new Data();
    }
}
