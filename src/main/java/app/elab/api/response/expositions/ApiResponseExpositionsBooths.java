/*
 * Response holding a list of ExpositionBoothModel entries; items stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionBoothModel;

import java.util.ArrayList;

public class ApiResponseExpositionsBooths extends ApiResponseBase {
    public ArrayList<ExpositionBoothModel> items;
}
