/*
 * Request carrying one workshop id inside a data object, which is 0 if unset.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsWorkshop {
    public Data data = new Data();

    public class Data {
        public int workshopId;
    }
}
