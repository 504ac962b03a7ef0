/*
 * Declares the company endpoints for Retrofit, each a JSON POST that returns a Call whose reply
 * Gson parses into its own response type.
 */
package app.elab.api;

import app.elab.api.request.company.ApiRequestCompanyAddViewCount;
import app.elab.api.request.company.ApiRequestCompanyCompanies;
import app.elab.api.request.company.ApiRequestCompanyCompany;
import app.elab.api.response.company.ApiResponseCompanyAddViewCount;
import app.elab.api.response.company.ApiResponseCompanyCompanies;
import app.elab.api.response.company.ApiResponseCompanyCompaniesAds;
import app.elab.api.response.company.ApiResponseCompanyCompany;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CompanyApi {

    /**
     * The request type is ApiRequestCompanyAddViewCount, not the company request, so adding a
     * field used by company does not change what this call sends.
     */
    @POST("company/add-view-count")
    @Headers("content-type: application/json")
    Call<ApiResponseCompanyAddViewCount> addViewCount(@Body ApiRequestCompanyAddViewCount body);

    @POST("company/companies")
    @Headers("content-type: application/json")
    Call<ApiResponseCompanyCompanies> companies(@Body ApiRequestCompanyCompanies body);

    /**
     * Takes no parameter, so nothing is serialised and the POST carries no JSON from the caller;
     * the content-type header still comes from the annotation.
     */
    @POST("company/companies-ads")
    @Headers("content-type: application/json")
    Call<ApiResponseCompanyCompaniesAds> companiesAds();

    @POST("company/company")
    @Headers("content-type: application/json")
    Call<ApiResponseCompanyCompany> company(@Body ApiRequestCompanyCompany body);


}
