/*
 * Adds no fields of its own beyond what ApiResponseBase declares.
 */
package app.elab.api.response.vote;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseVoteAddVote extends ApiResponseBase {

}
