/*
 * Extends ApiResponseBase with a List of LaboratoryTurnaroundModel items; without an initializer,
 * the list reads as null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryTurnaroundModel;

import java.util.List;

/**
 * Base response for my turnaround.
 * <p>
 */
public class ApiResponseLaboratoriesMyTurnarounds extends ApiResponseBase
{

    public List<LaboratoryTurnaroundModel> items;

    public ApiResponseLaboratoriesMyTurnarounds()
    {
    }

}
