package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for update need.
 * <p>
 */
public class ApiResponseSecondhandUpdateNeed extends ApiResponseBase
{

    /**
     * Update-need adds nothing beyond the inherited base fields.
     */
    public ApiResponseSecondhandUpdateNeed()
    {
    }

}
