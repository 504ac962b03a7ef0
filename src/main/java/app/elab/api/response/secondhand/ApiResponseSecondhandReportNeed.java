/*
 * Declares nothing beyond ApiResponseBase; all of its content comes from the base class.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for secondhand-report-need.
 * <p>
 */
public class ApiResponseSecondhandReportNeed extends ApiResponseBase
{

    public ApiResponseSecondhandReportNeed()
    {
    }

}
