/*
 * Response holding a list of ExpositionPlaceModel entries; items stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionPlaceModel;

import java.util.ArrayList;

public class ApiResponseExpositionsPlaces extends ApiResponseBase {
    public ArrayList<ExpositionPlaceModel> items;
}
