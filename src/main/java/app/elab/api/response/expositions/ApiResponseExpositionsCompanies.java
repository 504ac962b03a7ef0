/*
 * Response holding a list of the shared CompanyModel entries; items is null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.CompanyModel;

import java.util.ArrayList;

public class ApiResponseExpositionsCompanies extends ApiResponseBase {
    public ArrayList<CompanyModel> items;
}
