/*
 * Request to mark a message as seen: credentials plus an inner Data carrying the message id.
 */
package app.elab.api.request.user;

public class ApiRequestUserSeenMessage {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
