/*
 * Extends ApiResponseBase with a List of LaboratoryDateModel items; the list is not initialized
 * here, so it stays null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryDateModel;

import java.util.List;

/**
 * Base response for sampling laboratory dates.
 * <p>
 */
public class ApiResponseLaboratoriesSamplingLaboratoryDates extends ApiResponseBase
{

    public List<LaboratoryDateModel> items;

    public ApiResponseLaboratoriesSamplingLaboratoryDates()
    {
    }

}
