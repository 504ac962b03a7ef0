/*
 * Response holding a list of ExpositionPosterModel entries; items stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionPosterModel;

import java.util.ArrayList;

public class ApiResponseExpositionsPosters extends ApiResponseBase {
    public ArrayList<ExpositionPosterModel> items;
}
