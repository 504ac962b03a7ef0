/*
 * Declares the exposition endpoints for Retrofit, covering the exposition and its booths,
 * companies, content, schedule, places and routing, polls, registration and a presence and absence
 * upload. Each method POSTs its request object as JSON through Gson and returns a Call typed to
 * its response class. Nothing is sent until the caller executes or enqueues the Call, and enqueued
 * callbacks run on the main thread through ApiService's executor.
 */
package app.elab.api;

import app.elab.api.request.expositions.ApiRequestExpositionsArticles;
import app.elab.api.request.expositions.ApiRequestExpositionsBooths;
import app.elab.api.request.expositions.ApiRequestExpositionsCompanies;
import app.elab.api.request.expositions.ApiRequestExpositionsExposition;
import app.elab.api.request.expositions.ApiRequestExpositionsGetPoll;
import app.elab.api.request.expositions.ApiRequestExpositionsHasRegister;
import app.elab.api.request.expositions.ApiRequestExpositionsNews;
import app.elab.api.request.expositions.ApiRequestExpositionsPivot;
import app.elab.api.request.expositions.ApiRequestExpositionsPivots;
import app.elab.api.request.expositions.ApiRequestExpositionsPlaces;
import app.elab.api.request.expositions.ApiRequestExpositionsPosters;
import app.elab.api.request.expositions.ApiRequestExpositionsProducts;
import app.elab.api.request.expositions.ApiRequestExpositionsRegister;
import app.elab.api.request.expositions.ApiRequestExpositionsRouting;
import app.elab.api.request.expositions.ApiRequestExpositionsSavePoll;
import app.elab.api.request.expositions.ApiRequestExpositionsSearch;
import app.elab.api.request.expositions.ApiRequestExpositionsSpeech;
import app.elab.api.request.expositions.ApiRequestExpositionsSpeeches;
import app.elab.api.request.expositions.ApiRequestExpositionsUploadPresenceAbsence;
import app.elab.api.request.expositions.ApiRequestExpositionsWorkshop;
import app.elab.api.request.expositions.ApiRequestExpositionsWorkshops;
import app.elab.api.response.ApiResponseBase;
import app.elab.api.response.expositions.ApiResponseExpositionsArticles;
import app.elab.api.response.expositions.ApiResponseExpositionsBooths;
import app.elab.api.response.expositions.ApiResponseExpositionsCompanies;
import app.elab.api.response.expositions.ApiResponseExpositionsExposition;
import app.elab.api.response.expositions.ApiResponseExpositionsGetPoll;
import app.elab.api.response.expositions.ApiResponseExpositionsHasRegister;
import app.elab.api.response.expositions.ApiResponseExpositionsNews;
import app.elab.api.response.expositions.ApiResponseExpositionsPivot;
import app.elab.api.response.expositions.ApiResponseExpositionsPivots;
import app.elab.api.response.expositions.ApiResponseExpositionsPlaces;
import app.elab.api.response.expositions.ApiResponseExpositionsPosters;
import app.elab.api.response.expositions.ApiResponseExpositionsProducts;
import app.elab.api.response.expositions.ApiResponseExpositionsRegister;
import app.elab.api.response.expositions.ApiResponseExpositionsRouting;
import app.elab.api.response.expositions.ApiResponseExpositionsSavePoll;
import app.elab.api.response.expositions.ApiResponseExpositionsSearch;
import app.elab.api.response.expositions.ApiResponseExpositionsSpeech;
import app.elab.api.response.expositions.ApiResponseExpositionsSpeeches;
import app.elab.api.response.expositions.ApiResponseExpositionsWorkshop;
import app.elab.api.response.expositions.ApiResponseExpositionsWorkshops;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, as in
 * ApiService.build(context).create(ExpositionApi.class).
 */
public interface ExpositionApi {


    /**
     * Takes no request object and shares ApiResponseExpositionsExposition with exposition, so a
     * change to that response class affects both calls.
     */
    @POST("expositions/active-exposition")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsExposition> activeExposition();

    /**
     * As with every path here, no leading slash: the path is appended to the base URL's own path
     * rather than replacing it.
     */
    @POST("expositions/articles")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsArticles> articles(@Body ApiRequestExpositionsArticles body);

    @POST("expositions/booths")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsBooths> booths(@Body ApiRequestExpositionsBooths body);

    @POST("expositions/companies")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsCompanies> companies(@Body ApiRequestExpositionsCompanies body);

    @POST("expositions/exposition")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsExposition> exposition(@Body ApiRequestExpositionsExposition body);

    @POST("expositions/get-poll")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsGetPoll> getPoll(@Body ApiRequestExpositionsGetPoll body);

    @POST("expositions/has-register")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsHasRegister> hasRegister(@Body ApiRequestExpositionsHasRegister body);

    @POST("expositions/news")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsNews> news(@Body ApiRequestExpositionsNews body);

    /**
     * The singular and plural pairs (pivot/pivots, speech/speeches, workshop/workshops) are
     * separate endpoints with separate request and response types, so changing one class of a pair
     * leaves the other call as it was.
     */
    @POST("expositions/pivot")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsPivot> pivot(@Body ApiRequestExpositionsPivot body);

    @POST("expositions/pivots")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsPivots> pivots(@Body ApiRequestExpositionsPivots body);

    /**
     * places and routingPlaces send the same request type and parse the same response type,
     * differing only in path, so a field added to either class reaches both endpoints.
     */
    @POST("expositions/places")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsPlaces> places(@Body ApiRequestExpositionsPlaces body);

    @POST("expositions/posters")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsPosters> posters(@Body ApiRequestExpositionsPosters body);

    @POST("expositions/products")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsProducts> products(@Body ApiRequestExpositionsProducts body);

    @POST("expositions/register")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsRegister> register(@Body ApiRequestExpositionsRegister body);

    /**
     * routing has its own request and response types, unlike routingPlaces below, which reuses the
     * places types.
     */
    @POST("expositions/routing")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsRouting> routing(@Body ApiRequestExpositionsRouting body);

    @POST("expositions/routing-places")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsPlaces> routingPlaces(@Body ApiRequestExpositionsPlaces body);

    @POST("expositions/save-poll")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsSavePoll> savePoll(@Body ApiRequestExpositionsSavePoll body);

    @POST("expositions/search")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsSearch> search(@Body ApiRequestExpositionsSearch body);

    @POST("expositions/speech")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsSpeech> speech(@Body ApiRequestExpositionsSpeech body);

    @POST("expositions/speeches")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsSpeeches> speeches(@Body ApiRequestExpositionsSpeeches body);

    /**
     * Sent as a JSON body like every other method here, not as a multipart part; the reply is
     * parsed into ApiResponseBase alone, so the caller sees only the fields that base class
     * declares.
     */
    @POST("expositions/upload-presence-absence")
    @Headers("content-type: application/json")
    Call<ApiResponseBase> uploadpresenceAbsenceFile(@Body ApiRequestExpositionsUploadPresenceAbsence body);

    @POST("expositions/workshop")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsWorkshop> workshop(@Body ApiRequestExpositionsWorkshop body);

    /**
     * A Call runs once; to repeat the same request, use call.clone() rather than enqueueing the
     * same object twice.
     */
    @POST("expositions/workshops")
    @Headers("content-type: application/json")
    Call<ApiResponseExpositionsWorkshops> workshops(@Body ApiRequestExpositionsWorkshops body);


}
