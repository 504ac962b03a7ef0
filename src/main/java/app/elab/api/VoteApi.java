/*
 * Retrofit service interface declaring five vote endpoints. Each one is a POST with a JSON
 * content-type header and a typed request object as its body. Calling a method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. The response body is then
 * converted to the matching response type.
 */
package app.elab.api;

import app.elab.api.request.vote.ApiRequestVoteAddVote;
import app.elab.api.request.vote.ApiRequestVoteGetVote;
import app.elab.api.request.vote.ApiRequestVoteMy;
import app.elab.api.request.vote.ApiRequestVoteMyview;
import app.elab.api.request.vote.ApiRequestVoteVoting;
import app.elab.api.response.vote.ApiResponseVoteAddVote;
import app.elab.api.response.vote.ApiResponseVoteGetVote;
import app.elab.api.response.vote.ApiResponseVoteMy;
import app.elab.api.response.vote.ApiResponseVoteMyview;
import app.elab.api.response.vote.ApiResponseVoteVoting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VoteApi {
    /**
     * Paths are relative, so each one resolves against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST( "vote/voting" )
    @Headers("content-type: application/json")
    Call<ApiResponseVoteVoting> voting(
            @Body ApiRequestVoteVoting request
    );

    @POST( "vote/get-vote" )
    @Headers("content-type: application/json")
    Call<ApiResponseVoteGetVote> getVote(
            @Body ApiRequestVoteGetVote request
    );

    @POST( "vote/my" )
    @Headers("content-type: application/json")
    Call<ApiResponseVoteMy> my(
            @Body ApiRequestVoteMy request
    );

    @POST( "vote/myview" )
    @Headers("content-type: application/json")
    Call<ApiResponseVoteMyview> myview(
            @Body ApiRequestVoteMyview request
    );

    @POST( "vote/add-vote" )
    @Headers("content-type: application/json")
    Call<ApiResponseVoteAddVote> addVote(
            @Body ApiRequestVoteAddVote request
    );
}
