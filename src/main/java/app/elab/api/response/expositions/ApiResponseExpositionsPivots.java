/*
 * Response holding a list of ExpositionPivotModel entries; items stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionPivotModel;

import java.util.ArrayList;

public class ApiResponseExpositionsPivots extends ApiResponseBase {
    public ArrayList<ExpositionPivotModel> items;
}
