package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for hire-delete-job.
 * <p>
 */
public class ApiResponseHireDeleteJob extends ApiResponseBase
{

    /**
     * Carries only the inherited base fields; delete-job returns no extra data.
     */
    public ApiResponseHireDeleteJob()
    {
    }

}
