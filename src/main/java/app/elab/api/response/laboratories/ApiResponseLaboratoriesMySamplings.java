/*
 * Extends ApiResponseBase with a List of LaboratorySamplingModel items; the list has no default
 * value and is null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratorySamplingModel;

import java.util.List;

/**
 * Base response for my samplings.
 * <p>
 */
public class ApiResponseLaboratoriesMySamplings extends ApiResponseBase
{

    public List<LaboratorySamplingModel> items;

    public ApiResponseLaboratoriesMySamplings()
    {
    }

}
