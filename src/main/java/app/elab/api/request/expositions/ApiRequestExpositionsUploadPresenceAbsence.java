/*
 * Request sending credentials plus an exposition id and a single string field inside the data
 * object.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsUploadPresenceAbsence {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public String data;
    }
}
