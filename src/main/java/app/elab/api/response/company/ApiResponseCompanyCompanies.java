/*
 * Response holding a list of CompanyModel entries; items is null until assigned.
 */
package app.elab.api.response.company;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.CompanyModel;

import java.util.List;

public class ApiResponseCompanyCompanies extends ApiResponseBase {
    public List<CompanyModel> items;
}
