/*
 * Declares the discount endpoints for Retrofit in three path groups: discounts/discounts for
 * active discounts, their products and view counts; discounts/discounts-cart for a cart of its
 * own; and discounts/discounts-invoice for invoices and payment. Each method POSTs its request as
 * JSON and returns a Call that Gson parses into that method's own response type.
 */
package app.elab.api;

import app.elab.api.request.discounts.discounts.ApiRequestDiscountsActive;
import app.elab.api.request.discounts.discounts.ApiRequestDiscountsAddViewCount;
import app.elab.api.request.discounts.discounts.ApiRequestDiscountsProducts;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartAdd;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartDelete;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartMinus;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartProducts;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartSaveInvoice;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoiceInvoice;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoiceInvoices;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePay;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePayDirect;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsActive;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsAddViewCount;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsProducts;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartAdd;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartDelete;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartMinus;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartProducts;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartSaveInvoice;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoiceInvoice;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoiceInvoices;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePay;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePayDirect;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Method names repeat their path group as a prefix, which keeps the cart and invoice calls here
 * apart from the same-named add, delete, minus, products and saveInvoice in CartApi.
 */
public interface DiscountsApi {

    /**
     * Paths carry no leading slash, so Retrofit resolves them under the base URL's path, which
     * ends in a slash; a leading slash would resolve from the host root instead.
     */
    @POST("discounts/discounts/add-view-count")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsAddViewCount> addViewCount(@Body ApiRequestDiscountsAddViewCount body);

    @POST("discounts/discounts/active")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsActive> discountsActive(@Body ApiRequestDiscountsActive body);

    @POST("discounts/discounts-cart/add")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsCartAdd> discountsCartAdd(@Body ApiRequestDiscountsCartAdd body);

    @POST("discounts/discounts-cart/delete")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsCartDelete> discountsCartDelete(@Body ApiRequestDiscountsCartDelete body);

    @POST("discounts/discounts-cart/minus")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsCartMinus> discountsCartMinus(@Body ApiRequestDiscountsCartMinus body);

    @POST("discounts/discounts-cart/products")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsCartProducts> discountsCartProducts(@Body ApiRequestDiscountsCartProducts body);

    @POST("discounts/discounts-cart/save-invoice")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsCartSaveInvoice> discountsCartSaveInvoice(@Body ApiRequestDiscountsCartSaveInvoice body);

    @POST("discounts/discounts-invoice/invoice")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsInvoiceInvoice> discountsInvoiceInvoice(@Body ApiRequestDiscountsInvoiceInvoice body);

    @POST("discounts/discounts-invoice/invoices")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsInvoiceInvoices> discountsInvoiceInvoices(@Body ApiRequestDiscountsInvoiceInvoices body);

    /**
     * pay and pay-direct are distinct endpoints, each with its own request and response type, so
     * the caller chooses the server path by choosing the method.
     */
    @POST("discounts/discounts-invoice/pay")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsInvoicePay> discountsInvoicePay(@Body ApiRequestDiscountsInvoicePay body);

    @POST("discounts/discounts-invoice/pay-direct")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsInvoicePayDirect> discountsInvoicePayDirect(@Body ApiRequestDiscountsInvoicePayDirect body);

    /**
     * discountsProducts sits last but belongs to the discounts/discounts group with addViewCount
     * and discountsActive; the path string, not the position in the file, decides which endpoint
     * is hit.
     */
    @POST("discounts/discounts/products")
    @Headers("content-type: application/json")
    Call<ApiResponseDiscountsProducts> discountsProducts(@Body ApiRequestDiscountsProducts body);


}
