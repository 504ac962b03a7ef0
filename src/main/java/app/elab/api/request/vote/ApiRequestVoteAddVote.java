/*
 * Vote submission with credentials and an inner Data holding the vote id and an answer list that
 * starts empty.
 */
package app.elab.api.request.vote;

import java.util.ArrayList;

public class ApiRequestVoteAddVote {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
        public ArrayList<Answer> answers = new ArrayList<>();
    }

    /**
     * Static, unlike Data, so answers can be built with new ApiRequestVoteAddVote.Answer() without
     * an outer request.
     */
    public static class Answer {
        public int id;
        public String answer;
        public int item;
    }
}
