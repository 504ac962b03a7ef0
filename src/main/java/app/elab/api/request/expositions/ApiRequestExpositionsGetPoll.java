/*
 * Poll fetch request that sends username and password beside an id, a type string and a poll id.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsGetPoll {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
        public String type;
        public int pollId;
    }
}
