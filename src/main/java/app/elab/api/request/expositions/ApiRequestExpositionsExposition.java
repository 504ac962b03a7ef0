/*
 * Request carrying one exposition id inside a data object, which is 0 if unset.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsExposition {
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
