/*
 * Retrofit service interface for three wallet endpoints; each sends its request object as a JSON
 * POST body and returns a Call for the matching response type.
 */
package app.elab.api;

import app.elab.api.request.wallet.ApiRequestWalletDeposits;
import app.elab.api.request.wallet.ApiRequestWalletDopayment;
import app.elab.api.request.wallet.ApiRequestWalletIncrease;
import app.elab.api.response.wallet.ApiResponseWalletDeposits;
import app.elab.api.response.wallet.ApiResponseWalletDopayment;
import app.elab.api.response.wallet.ApiResponseWalletIncrease;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WalletApi {
    /**
     * As with every method here, the returned Call must be executed or enqueued before any request
     * reaches the server.
     */
    @POST( "wallet/dopayment" )
    @Headers("content-type: application/json")
    Call<ApiResponseWalletDopayment> dopayment(
            @Body ApiRequestWalletDopayment request
    );

    @POST( "wallet/increase" )
    @Headers("content-type: application/json")
    Call<ApiResponseWalletIncrease> increase(
            @Body ApiRequestWalletIncrease request
    );

    @POST( "wallet/deposits" )
    @Headers("content-type: application/json")
    Call<ApiResponseWalletDeposits> deposits(
            @Body ApiRequestWalletDeposits request
    );
}
