/*
 * Declares no fields of its own; every value it carries comes from ApiResponseBase.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-add-readiness.
 * <p>
 */
public class ApiResponseSecondhandAddReadiness extends ApiResponseBase
{

    public ApiResponseSecondhandAddReadiness()
    {
    }

}
