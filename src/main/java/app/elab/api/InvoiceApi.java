/*
 * Declares the invoice endpoints for Retrofit: each method posts its request object as a JSON body
 * to a path under invoice/ and returns a Call that yields the paired response type once executed
 * or enqueued.
 */
package app.elab.api;

import app.elab.api.request.invoice.ApiRequestInvoiceInvoice;
import app.elab.api.request.invoice.ApiRequestInvoiceInvoices;
import app.elab.api.request.invoice.ApiRequestInvoicePay;
import app.elab.api.request.invoice.ApiRequestInvoicePayDirect;
import app.elab.api.response.invoice.ApiResponseInvoiceInvoice;
import app.elab.api.response.invoice.ApiResponseInvoiceInvoices;
import app.elab.api.response.invoice.ApiResponseInvoicePay;
import app.elab.api.response.invoice.ApiResponseInvoicePayDirect;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InvoiceApi {
    @Headers("content-type: application/json")
    @POST("invoice/invoice")
    Call<ApiResponseInvoiceInvoice> invoice(@Body ApiRequestInvoiceInvoice parameters);

    @Headers("content-type: application/json")
    @POST("invoice/invoices")
    Call<ApiResponseInvoiceInvoices> invoices(@Body ApiRequestInvoiceInvoices parameters);

    @Headers("content-type: application/json")
    @POST("invoice/pay")
    Call<ApiResponseInvoicePay> pay(@Body ApiRequestInvoicePay parameters);

    /**
     * pay and payDirect post to separate paths with separate request and response types, so a
     * field added to one does not carry over to the other.
     */
    @Headers("content-type: application/json")
    @POST("invoice/pay-direct")
    Call<ApiResponseInvoicePayDirect> payDirect(@Body ApiRequestInvoicePayDirect parameters);
}
