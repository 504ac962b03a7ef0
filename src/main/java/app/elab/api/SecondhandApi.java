/*
 * Declares the secondhand endpoints for Retrofit, one POST per method under the secondhand/
 * prefix. Most come in advertising and need pairs: add, update, delete and report each exist for
 * both, and listing has a general and a my- variant for each. Every method takes its own request
 * type as the JSON body and returns a Call for the paired response type, run through execute or
 * enqueue. addReadiness is the only method with no counterpart.
 */
package app.elab.api;

import app.elab.api.request.secondhand.ApiRequestSecondhandAddAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandAddNeed;
import app.elab.api.request.secondhand.ApiRequestSecondhandAddReadiness;
import app.elab.api.request.secondhand.ApiRequestSecondhandAdvertisements;
import app.elab.api.request.secondhand.ApiRequestSecondhandDeleteAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandDeleteNeed;
import app.elab.api.request.secondhand.ApiRequestSecondhandMyAdvertisements;
import app.elab.api.request.secondhand.ApiRequestSecondhandMyNeeds;
import app.elab.api.request.secondhand.ApiRequestSecondhandNeeds;
import app.elab.api.request.secondhand.ApiRequestSecondhandReportAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandReportNeed;
import app.elab.api.request.secondhand.ApiRequestSecondhandUpdateAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandUpdateNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandAddAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandAddNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandAddReadiness;
import app.elab.api.response.secondhand.ApiResponseSecondhandAdvertisements;
import app.elab.api.response.secondhand.ApiResponseSecondhandDeleteAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandDeleteNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandMyAdvertisements;
import app.elab.api.response.secondhand.ApiResponseSecondhandMyNeeds;
import app.elab.api.response.secondhand.ApiResponseSecondhandNeeds;
import app.elab.api.response.secondhand.ApiResponseSecondhandReportAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandReportNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandUpdateAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandUpdateNeed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SecondhandApi {
    @Headers("content-type: application/json")
    @POST("secondhand/add-advertising")
    Call<ApiResponseSecondhandAddAdvertising> addAdvertising(@Body ApiRequestSecondhandAddAdvertising parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/add-need")
    Call<ApiResponseSecondhandAddNeed> addNeed(@Body ApiRequestSecondhandAddNeed parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/add-readiness")
    Call<ApiResponseSecondhandAddReadiness> addReadiness(@Body ApiRequestSecondhandAddReadiness parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/advertisements")
    Call<ApiResponseSecondhandAdvertisements> advertisements(@Body ApiRequestSecondhandAdvertisements parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/delete-advertising")
    Call<ApiResponseSecondhandDeleteAdvertising> deleteAdvertising(@Body ApiRequestSecondhandDeleteAdvertising parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/delete-need")
    Call<ApiResponseSecondhandDeleteNeed> deleteNeed(@Body ApiRequestSecondhandDeleteNeed parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/my-advertisements")
    Call<ApiResponseSecondhandMyAdvertisements> myAdvertisements(@Body ApiRequestSecondhandMyAdvertisements parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/my-needs")
    Call<ApiResponseSecondhandMyNeeds> myNeeds(@Body ApiRequestSecondhandMyNeeds parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/needs")
    Call<ApiResponseSecondhandNeeds> needs(@Body ApiRequestSecondhandNeeds parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/report-advertising")
    Call<ApiResponseSecondhandReportAdvertising> reportAdvertising(@Body ApiRequestSecondhandReportAdvertising parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/report-need")
    Call<ApiResponseSecondhandReportNeed> reportNeed(@Body ApiRequestSecondhandReportNeed parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/update-advertising")
    Call<ApiResponseSecondhandUpdateAdvertising> updateAdvertising(@Body ApiRequestSecondhandUpdateAdvertising parameters);

    @Headers("content-type: application/json")
    @POST("secondhand/update-need")
    Call<ApiResponseSecondhandUpdateNeed> updateNeed(@Body ApiRequestSecondhandUpdateNeed parameters);
}
