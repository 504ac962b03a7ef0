/*
 * Response holding a list of ExpositionNewsModel entries; items stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionNewsModel;

import java.util.ArrayList;

public class ApiResponseExpositionsNews extends ApiResponseBase {
    public ArrayList<ExpositionNewsModel> items;
}
