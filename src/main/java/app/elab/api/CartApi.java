/*
 * Declares the cart endpoints for Retrofit: add, minus, delete, the product listing and saving the
 * cart as an invoice. Each method POSTs its request object as JSON and returns a Call holding the
 * parsed response, sent only when the caller executes or enqueues it.
 */
package app.elab.api;

import app.elab.api.request.cart.ApiRequestCartAdd;
import app.elab.api.request.cart.ApiRequestCartDelete;
import app.elab.api.request.cart.ApiRequestCartMinus;
import app.elab.api.request.cart.ApiRequestCartProducts;
import app.elab.api.request.cart.ApiRequestCartSaveInvoice;
import app.elab.api.response.cart.ApiResponseCartAdd;
import app.elab.api.response.cart.ApiResponseCartDelete;
import app.elab.api.response.cart.ApiResponseCartMinus;
import app.elab.api.response.cart.ApiResponseCartProducts;
import app.elab.api.response.cart.ApiResponseCartSaveInvoice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CartApi {

    /**
     * A Retrofit Call runs only once, and a second execute or enqueue on it throws, so a retry
     * needs call.clone() or a fresh call from this method.
     */
    @POST("cart/add")
    @Headers("content-type: application/json")
    Call<ApiResponseCartAdd> add(@Body ApiRequestCartAdd body);

    @POST("cart/delete")
    @Headers("content-type: application/json")
    Call<ApiResponseCartDelete> delete(@Body ApiRequestCartDelete body);

    @POST("cart/minus")
    @Headers("content-type: application/json")
    Call<ApiResponseCartMinus> minus(@Body ApiRequestCartMinus body);

    @POST("cart/products")
    @Headers("content-type: application/json")
    Call<ApiResponseCartProducts> products(@Body ApiRequestCartProducts body);

    @POST("cart/save-invoice")
    @Headers("content-type: application/json")
    Call<ApiResponseCartSaveInvoice> saveInvoice(@Body ApiRequestCartSaveInvoice body);



}
