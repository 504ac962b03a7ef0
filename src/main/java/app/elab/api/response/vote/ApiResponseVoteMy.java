/*
 * Holds a list of VoteModel items, left null until assigned.
 */
package app.elab.api.response.vote;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.VoteModel;

import java.util.ArrayList;

public class ApiResponseVoteMy extends ApiResponseBase {

    public ArrayList<VoteModel> items;
}
