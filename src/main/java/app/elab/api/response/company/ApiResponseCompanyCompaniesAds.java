/*
 * Response holding a list of AdsModel entries; items is null until assigned.
 */
package app.elab.api.response.company;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.AdsModel;

import java.util.List;

public class ApiResponseCompanyCompaniesAds extends ApiResponseBase {
    public List<AdsModel> items;
}
