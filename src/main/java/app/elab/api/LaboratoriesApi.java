/*
 * Declares the laboratory endpoints as a Retrofit interface, one POST per method under the
 * laboratories/ prefix. Retrofit builds the implementation from these annotations: each method
 * takes a request object that the configured converter writes as the JSON body, and returns a Call
 * for the paired response type. A Call runs once, through execute or enqueue, and an ICallBack can
 * be given to enqueue since it implements Callback. Paths have no leading slash, so they are
 * appended to the base URL, which Retrofit requires to end in a slash.
 */
package app.elab.api;

import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddSampling;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddTurnaround;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddViewCount;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesDesiredLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesLaboratory;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMyAnswersOnline;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMySamplings;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMyTurnarounds;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesNearest;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingLaboratoryDates;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingPay;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesTurnaroundLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesTurnaroundLaboratoryDates;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddSampling;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddTurnaround;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddViewCount;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesDesiredLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesLaboratoiry;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMyAnswersOnline;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMySamplings;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMyTurnarounds;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesNearest;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingLaboratoryDates;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingPay;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesTurnaroundLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesTurnaroundLaboratoryDates;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LaboratoriesApi {
    /**
     * Retrofit matches this header name regardless of case and uses its value as the body's media
     * type.
     */
    @Headers("content-type: application/json")
    @POST("laboratories/add-sampling")
    Call<ApiResponseLaboratoriesAddSampling> addSampling(@Body ApiRequestLaboratoriesAddSampling parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/add-turnaround")
    Call<ApiResponseLaboratoriesAddTurnaround> addTurnaround(@Body ApiRequestLaboratoriesAddTurnaround parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/add-view-count")
    Call<ApiResponseLaboratoriesAddViewCount> addViewCount(@Body ApiRequestLaboratoriesAddViewCount parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/desired-laboratories")
    Call<ApiResponseLaboratoriesDesiredLaboratories> desiredLaboratories(@Body ApiRequestLaboratoriesDesiredLaboratories parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/laboratories")
    Call<ApiResponseLaboratoriesLaboratories> laboratories(@Body ApiRequestLaboratoriesLaboratories parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/laboratory")
    Call<ApiResponseLaboratoriesLaboratoiry> laboratory(@Body ApiRequestLaboratoriesLaboratory parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/my-answers-online")
    Call<ApiResponseLaboratoriesMyAnswersOnline> myAnswersOnline(@Body ApiRequestLaboratoriesMyAnswersOnline parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/my-samplings")
    Call<ApiResponseLaboratoriesMySamplings> mySamplings(@Body ApiRequestLaboratoriesMySamplings parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/my-turnarounds")
    Call<ApiResponseLaboratoriesMyTurnarounds> myTurnarounds(@Body ApiRequestLaboratoriesMyTurnarounds parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/nearest")
    Call<ApiResponseLaboratoriesNearest> nearest(@Body ApiRequestLaboratoriesNearest parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/sampling-laboratories")
    Call<ApiResponseLaboratoriesSamplingLaboratories> samplingLaboratories(@Body ApiRequestLaboratoriesSamplingLaboratories parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/sampling-laboratory-dates")
    Call<ApiResponseLaboratoriesSamplingLaboratoryDates> samplingLaboratoryDates(@Body ApiRequestLaboratoriesSamplingLaboratoryDates parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/sampling-pay")
    Call<ApiResponseLaboratoriesSamplingPay> samplingPay(@Body ApiRequestLaboratoriesSamplingPay parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/turnaround-laboratories")
    Call<ApiResponseLaboratoriesTurnaroundLaboratories> turnaroundLaboratories(@Body ApiRequestLaboratoriesTurnaroundLaboratories parameters);

    @Headers("content-type: application/json")
    @POST("laboratories/turnaround-laboratory-dates")
    Call<ApiResponseLaboratoriesTurnaroundLaboratoryDates> turnaroundLaboratoryDates(@Body ApiRequestLaboratoriesTurnaroundLaboratoryDates parameters);
}
