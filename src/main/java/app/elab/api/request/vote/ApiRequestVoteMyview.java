/*
 * Credentials plus an inner Data holding a single vote id to view.
 */
package app.elab.api.request.vote;

public class ApiRequestVoteMyview {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
