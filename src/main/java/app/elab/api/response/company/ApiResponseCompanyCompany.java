/*
 * Response wrapping a single CompanyModel in item, null until assigned.
 */
package app.elab.api.response.company;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.CompanyModel;

public class ApiResponseCompanyCompany extends ApiResponseBase {
    public CompanyModel item;
}
