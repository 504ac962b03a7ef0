/*
 * Response wrapping a single ExpositionModel in item, null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionModel;

public class ApiResponseExpositionsExposition extends ApiResponseBase {
    public ExpositionModel item;
}
