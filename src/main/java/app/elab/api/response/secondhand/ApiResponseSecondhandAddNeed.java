package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-add-need.
 * <p>
 */
public class ApiResponseSecondhandAddNeed extends ApiResponseBase
{

    /**
     * Add-need adds nothing beyond the inherited base fields.
     */
    public ApiResponseSecondhandAddNeed()
    {
    }

}
