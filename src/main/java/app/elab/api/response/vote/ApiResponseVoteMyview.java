/*
 * Carries one VoteModel item, starting null; same shape as the voting response.
 */
package app.elab.api.response.vote;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.VoteModel;

public class ApiResponseVoteMyview extends ApiResponseBase {
    public VoteModel item;
}
