/*
 * Adds no fields or logic to ApiResponseBase, so its content is only what the base class defines.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-report-advertising.
 * <p>
 */
public class ApiResponseSecondhandReportAdvertising extends ApiResponseBase
{

    public ApiResponseSecondhandReportAdvertising()
    {
    }

}
