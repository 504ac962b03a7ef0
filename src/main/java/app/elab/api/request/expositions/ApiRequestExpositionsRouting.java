/*
 * Request carrying int origin and destination ids together with one exposition id.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsRouting {
    public Data data = new Data();

    public class Data {
        public int origin;
        public int destination;
        public int expositionId;
    }
}
