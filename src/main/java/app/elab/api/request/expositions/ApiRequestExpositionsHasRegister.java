/*
 * Request that sends username and password beside one exposition id in its data object.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsHasRegister {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int expositionId;
    }
}
