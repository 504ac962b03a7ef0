/*
 * Response holding a list of ExpositionSpeechModel entries; items stays null until it is assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionSpeechModel;

import java.util.ArrayList;

public class ApiResponseExpositionsSpeeches extends ApiResponseBase {
    public ArrayList<ExpositionSpeechModel> items;
}
