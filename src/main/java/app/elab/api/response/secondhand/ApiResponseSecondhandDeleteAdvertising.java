/*
 * Adds no fields or logic to ApiResponseBase, so its content is whatever the base class defines.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-delete-advertisement.
 * <p>
 */
public class ApiResponseSecondhandDeleteAdvertising extends ApiResponseBase
{

    public ApiResponseSecondhandDeleteAdvertising()
    {
    }

}
