package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for hire-update-job.
 * <p>
 */
public class ApiResponseHireUpdateJob extends ApiResponseBase
{

    /**
     * Update-job adds nothing beyond the inherited base fields.
     */
    public ApiResponseHireUpdateJob()
    {
    }

}
