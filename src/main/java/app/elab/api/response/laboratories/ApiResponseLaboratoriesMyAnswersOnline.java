/*
 * Extends ApiResponseBase with a List of LaboratoryAnswerOnlineModel items; the list has no
 * initializer, so it stays null until it is assigned.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.laboratory.LaboratoryAnswerOnlineModel;

import java.util.List;

/**
 * Base response for my answers online.
 * <p>
 */
public class ApiResponseLaboratoriesMyAnswersOnline extends ApiResponseBase
{

    public List<LaboratoryAnswerOnlineModel> items;

    public ApiResponseLaboratoriesMyAnswersOnline()
    {
    }

}
