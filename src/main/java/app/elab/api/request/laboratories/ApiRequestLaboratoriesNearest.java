/*
 * Carries a distance as an int and a latitude and longitude as doubles to search around.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesNearest {

    public class Data {
        public int distance;
        public double latitude;
        public double longitude;
    }

    public Data data;

    public ApiRequestLaboratoriesNearest() {
        data = new Data();
    }
}
