package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for hire-add-job.
 * <p>
 */
public class ApiResponseHireAddJob extends ApiResponseBase
{

    /**
     * Carries only the fields inherited from ApiResponseBase; the add-job call returns no payload
     * of its own.
     */
    public ApiResponseHireAddJob()
    {
    }

}
