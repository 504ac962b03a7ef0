/*
 * Extends ApiResponseBase with one AdvertisingModel list and a separate int count; the list is
 * null and the count zero until they are assigned.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.secondhand.AdvertisingModel;

import java.util.ArrayList;

/**
 * Response for secondhand-my-advertisements.
 * <p>
 */
public class ApiResponseSecondhandMyAdvertisements extends ApiResponseBase
{

    public ArrayList<AdvertisingModel> advertisements;
    public int advertisementsCount;

    public ApiResponseSecondhandMyAdvertisements()
    {
    }

}
