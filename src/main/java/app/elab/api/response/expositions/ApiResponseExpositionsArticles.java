/*
 * Response holding a list of ExpositionArticleModel entries; items stays null until it is
 * assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionArticleModel;

import java.util.ArrayList;

public class ApiResponseExpositionsArticles extends ApiResponseBase {
    public ArrayList<ExpositionArticleModel> items;
}
