package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for update advertisement.
 * <p>
 */
public class ApiResponseSecondhandUpdateAdvertising extends ApiResponseBase
{

    /**
     * Update-advertising adds nothing beyond the inherited base fields.
     */
    public ApiResponseSecondhandUpdateAdvertising()
    {
    }

}
