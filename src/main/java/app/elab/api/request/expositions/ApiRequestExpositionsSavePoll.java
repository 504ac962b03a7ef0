/*
 * Poll save request that sends credentials with an id, a type, a poll id and a result list.
 */
package app.elab.api.request.expositions;

import app.elab.model.PollResultModel;

import java.util.ArrayList;

public class ApiRequestExpositionsSavePoll {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int id;
        public String type;
        public int pollId;
        /**
         * The list starts empty, so callers can add results directly.
         */
        public ArrayList<PollResultModel> items = new ArrayList<>();
    }
}
