/*
 * Extends ApiResponseBase with two AdvertisingModel lists, advertisements and specials, each
 * paired with an int count that nothing here computes from its list. Lists start null and counts
 * start at zero.
 */
package app.elab.api.response.secondhand;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.secondhand.AdvertisingModel;

import java.util.ArrayList;

/**
 * Base response for secondhand-advertisements.
 * <p>
 */
public class ApiResponseSecondhandAdvertisements extends ApiResponseBase
{

    public ArrayList<AdvertisingModel> advertisements;
    public int advertisementsCount;

    public ArrayList<AdvertisingModel> specials;
    public int specialsCount;

    public ApiResponseSecondhandAdvertisements()
    {
    }

}
