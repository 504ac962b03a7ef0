/*
 * Credentials plus an inner Data naming the id of the vote to take part in.
 */
package app.elab.api.request.vote;

public class ApiRequestVoteVoting {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
