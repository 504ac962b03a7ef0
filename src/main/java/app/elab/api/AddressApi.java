/*
 * Declares the address endpoints as a Retrofit service. Each method POSTs its request object,
 * which the Gson converter installed by ApiService.build serialises to JSON, and returns an unsent
 * Call that parses the reply into the matching response type. The caller must execute or enqueue
 * the Call; with enqueue, the callback runs on the main thread through the executor set up in
 * ApiService.
 */
package app.elab.api;

import app.elab.api.request.address.ApiRequestAddressAddresses;
import app.elab.api.request.address.ApiRequestAddressCreate;
import app.elab.api.request.address.ApiRequestAddressDelete;
import app.elab.api.request.address.ApiRequestAddressUpdate;
import app.elab.api.response.address.ApiResponseAddressAddresses;
import app.elab.api.response.address.ApiResponseAddressCreate;
import app.elab.api.response.address.ApiResponseAddressDelete;
import app.elab.api.response.address.ApiResponseAddressUpdate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AddressApi {

    @POST("address/addresses")
    @Headers("content-type: application/json")
    Call<ApiResponseAddressAddresses> addresses(@Body ApiRequestAddressAddresses body);

    @POST("address/create")
    @Headers("content-type: application/json")
    Call<ApiResponseAddressCreate> create(@Body ApiRequestAddressCreate body);

    @POST("address/delete")
    @Headers("content-type: application/json")
    Call<ApiResponseAddressDelete> delete(@Body ApiRequestAddressDelete body);

    @POST("address/update")
    @Headers("content-type: application/json")
    Call<ApiResponseAddressUpdate> update(@Body ApiRequestAddressUpdate body);

}
