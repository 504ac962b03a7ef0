/*
 * Response holding a list of ExpositionWorkshopModel entries; items stays null until it is
 * assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionWorkshopModel;

import java.util.ArrayList;

public class ApiResponseExpositionsWorkshops extends ApiResponseBase {
    public ArrayList<ExpositionWorkshopModel> items;
}
