/*
 * Extends ApiResponseBase with a NeedModel list and an int count that is set independently of the
 * list's size.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.secondhand.NeedModel;

import java.util.ArrayList;

/**
 * Response for secondhand-my-needs.
 * <p>
 */
public class ApiResponseSecondhandMyNeeds extends ApiResponseBase
{

    public ArrayList<NeedModel> needs;
    public int needsCount;

    public ApiResponseSecondhandMyNeeds()
    {
    }

}
