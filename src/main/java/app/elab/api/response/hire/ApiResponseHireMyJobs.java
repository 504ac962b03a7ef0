/*
 * Extends ApiResponseBase with one JobModel list and a separate int count; the list stays null and
 * the count zero until they are assigned.
 */
package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.hire.JobModel;

import java.util.ArrayList;

/**
 * Base response for user jobs.
 * <p>
 */
public class ApiResponseHireMyJobs extends ApiResponseBase
{

    public ArrayList<JobModel> jobs;
    public int jobsCount;

    public ApiResponseHireMyJobs()
    {
    }

}
