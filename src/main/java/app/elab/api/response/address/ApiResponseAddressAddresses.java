/*
 * Response carrying a list of AddressModel entries; items stays null until assigned.
 */
package app.elab.api.response.address;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.AddressModel;

import java.util.ArrayList;

public class ApiResponseAddressAddresses extends ApiResponseBase {

    public ArrayList<AddressModel> items;

}
