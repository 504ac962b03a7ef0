/*
 * Extends ApiResponseBase with a single LaboratorySamplingModel item, which is null until it is
 * assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratorySamplingModel;

/**
 * Base response for add sampling.
 * <p>
 */
public class ApiResponseLaboratoriesAddSampling extends ApiResponseBase
{

    public LaboratorySamplingModel item;

    public ApiResponseLaboratoriesAddSampling()
    {
    }

}
