/*
 * Carries a List of LaboratoryModel items over ApiResponseBase; the field is null until assigned,
 * and nothing here sorts or filters it.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryModel;

import java.util.List;

/**
 * Base response for near laboratories.
 * <p>
 */
public class ApiResponseLaboratoriesNearest extends ApiResponseBase
{

    public List<LaboratoryModel> items;

    public ApiResponseLaboratoriesNearest()
    {
    }

}
