package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for add view count.
 * <p>
 */
public class ApiResponseLaboratoriesAddViewCount extends ApiResponseBase
{

    /**
     * Add-view-count adds nothing beyond the inherited base fields.
     */
    public ApiResponseLaboratoriesAddViewCount()
    {
    }

}
