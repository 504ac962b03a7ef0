/*
 * Wraps a List of LaboratoryModel items on top of ApiResponseBase; with no initializer, the list
 * is null until it is set.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryModel;

import java.util.List;

/**
 * Base response for laboratories.
 * <p>
 */
public class ApiResponseLaboratoriesLaboratories extends ApiResponseBase
{

    public List<LaboratoryModel> items;

    public ApiResponseLaboratoriesLaboratories()
    {
    }

}
