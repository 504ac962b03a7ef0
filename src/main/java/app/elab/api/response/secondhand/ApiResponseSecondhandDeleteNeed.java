/*
 * Declares nothing beyond ApiResponseBase; its content is only what the base class carries.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-delete-need.
 * <p>
 */
public class ApiResponseSecondhandDeleteNeed extends ApiResponseBase
{

    public ApiResponseSecondhandDeleteNeed()
    {
    }

}
