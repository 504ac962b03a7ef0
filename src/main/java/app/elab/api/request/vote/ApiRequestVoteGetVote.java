/*
 * Requests one vote by id, which is carried in an inner Data next to the credentials.
 */
package app.elab.api.request.vote;

public class ApiRequestVoteGetVote {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
