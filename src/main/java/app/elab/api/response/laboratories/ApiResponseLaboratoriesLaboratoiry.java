/*
 * Extends ApiResponseBase with one LaboratoryModel item, which is null until assigned; the class
 * adds no logic of its own.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryModel;

/**
 * Base response for laboratory.
 * <p>
 */
public class ApiResponseLaboratoriesLaboratoiry extends ApiResponseBase
{

    public LaboratoryModel item;

    public ApiResponseLaboratoriesLaboratoiry()
    {
    }

}
