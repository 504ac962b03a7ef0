/*
 * Extends ApiResponseBase with two JobModel lists, jobs and specials, each beside its own int
 * count; nothing here derives a count from its list.
 */
package app.elab.api.response.hire;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.hire.JobModel;

import java.util.ArrayList;

/**
 * Base response for hire jobs.
 * <p>
 */
public class ApiResponseHireJobs extends ApiResponseBase
{

    public ArrayList<JobModel> jobs;
    public int jobsCount;

    public ArrayList<JobModel> specials;
    public int specialsCount;
    
    public ApiResponseHireJobs()
    {
    }

}
