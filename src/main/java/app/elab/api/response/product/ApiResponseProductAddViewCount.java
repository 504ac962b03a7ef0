package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for add view count.
 * <p>
 */
public class ApiResponseProductAddViewCount extends ApiResponseBase
{

    /**
     * Add-view-count adds nothing beyond the inherited base fields.
     */
    public ApiResponseProductAddViewCount()
    {
    }

}
