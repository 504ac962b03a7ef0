/*
 * Extends ApiResponseBase with two NeedModel lists, needs and specials, each paired with its own
 * int count; nothing here links a count to its list.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.secondhand.NeedModel;

import java.util.ArrayList;

/**
 * Response for secondhand-needs.
 * <p>
 */
public class ApiResponseSecondhandNeeds extends ApiResponseBase
{

    public ArrayList<NeedModel> needs;
    public int needsCount;

    public ArrayList<NeedModel> specials;
    public int specialsCount;

    public ApiResponseSecondhandNeeds()
    {
    }

}
