package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for hire-report-job.
 * <p>
 */
public class ApiResponseHireReportJob extends ApiResponseBase
{

    /**
     * Report-job adds nothing beyond the inherited base fields.
     */
    public ApiResponseHireReportJob()
    {
    }

}
