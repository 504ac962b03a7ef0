/*
 * Request carrying one exposition id inside a data object that is created upfront.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsPlaces {
    public Data data = new Data();

    public class Data {
        public int expositionId;
    }
}
