/*
 * Extends ApiResponseBase with a List of LaboratoryModel items; the field has no default, so it
 * remains null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryModel;

import java.util.List;

/**
 * Base response for turnaround laboratories.
 * <p>
 */
public class ApiResponseLaboratoriesTurnaroundLaboratories extends ApiResponseBase
{

    public List<LaboratoryModel> items;

    public ApiResponseLaboratoriesTurnaroundLaboratories()
    {
    }

}
