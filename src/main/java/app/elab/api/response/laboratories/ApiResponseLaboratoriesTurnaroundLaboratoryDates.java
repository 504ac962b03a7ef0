/*
 * Extends ApiResponseBase with a List of LaboratoryDateModel items; with no initializer, the list
 * is null until something assigns it.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryDateModel;

import java.util.List;

/**
 * Base response for turnaround laboratory dates.
 * <p>
 */
public class ApiResponseLaboratoriesTurnaroundLaboratoryDates extends ApiResponseBase
{

    public List<LaboratoryDateModel> items;

    public ApiResponseLaboratoriesTurnaroundLaboratoryDates()
    {
    }

}
