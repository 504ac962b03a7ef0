/*
 * Extends ApiResponseBase with a List of LaboratoryModel items; the field has no initializer, so
 * it holds null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryModel;

import java.util.List;

/**
 * Base response for desired laboratories.
 * <p>
 */
public class ApiResponseLaboratoriesDesiredLaboratories extends ApiResponseBase
{

    public List<LaboratoryModel> items;

    public ApiResponseLaboratoriesDesiredLaboratories()
    {
    }

}
