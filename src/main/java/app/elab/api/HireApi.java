/*
 * Declares the job endpoints for Retrofit: the jobs and my-jobs listings, plus adding, updating,
 * deleting and reporting a job. Each is a JSON POST that returns a Call parsed by Gson into its
 * response type, and the request goes out only when that Call is executed or enqueued.
 */
package app.elab.api;

import app.elab.api.request.hire.ApiRequestHireAddJob;
import app.elab.api.request.hire.ApiRequestHireDeleteJob;
import app.elab.api.request.hire.ApiRequestHireJobs;
import app.elab.api.request.hire.ApiRequestHireMyJobs;
import app.elab.api.request.hire.ApiRequestHireReportJob;
import app.elab.api.request.hire.ApiRequestHireUpdateJob;
import app.elab.api.response.hire.ApiResponseHireAddJob;
import app.elab.api.response.hire.ApiResponseHireDeleteJob;
import app.elab.api.response.hire.ApiResponseHireJobs;
import app.elab.api.response.hire.ApiResponseHireMyJobs;
import app.elab.api.response.hire.ApiResponseHireReportJob;
import app.elab.api.response.hire.ApiResponseHireUpdateJob;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HireApi {


    @POST("hire/add-job")
    @Headers("content-type: application/json")
    Call<ApiResponseHireAddJob> addJob(@Body ApiRequestHireAddJob body);

    @POST("hire/delete-job")
    @Headers("content-type: application/json")
    Call<ApiResponseHireDeleteJob> deleteJob(@Body ApiRequestHireDeleteJob body);

    /**
     * jobs and myJobs are separate endpoints with their own request and response types, so a field
     * added to one listing's request is not sent by the other.
     */
    @POST("hire/jobs")
    @Headers("content-type: application/json")
    Call<ApiResponseHireJobs> jobs(@Body ApiRequestHireJobs body);

    @POST("hire/my-jobs")
    @Headers("content-type: application/json")
    Call<ApiResponseHireMyJobs> myJobs(@Body ApiRequestHireMyJobs body);

    @POST("hire/report-job")
    @Headers("content-type: application/json")
    Call<ApiResponseHireReportJob> reportJob(@Body ApiRequestHireReportJob body);

    /**
     * update-job takes its own request type rather than reusing the add-job one, so a field added
     * for creation is not sent on update unless it is added to this class too.
     */
    @POST("hire/update-job")
    @Headers("content-type: application/json")
    Call<ApiResponseHireUpdateJob> updateJob(@Body ApiRequestHireUpdateJob body);


}
