package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for add comment.
 * <p>
 */
public class ApiResponseProductAddComment extends ApiResponseBase
{

    /**
     * Add-comment adds nothing beyond the inherited base fields.
     */
    public ApiResponseProductAddComment()
    {
    }

}
