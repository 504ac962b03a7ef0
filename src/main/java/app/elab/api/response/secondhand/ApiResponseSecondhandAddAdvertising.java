/*
 * Adds no fields to ApiResponseBase, so its content is whatever the base class defines.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-add-advertising.
 * <p>
 */
public class ApiResponseSecondhandAddAdvertising extends ApiResponseBase
{

    public ApiResponseSecondhandAddAdvertising()
    {
    }

}
