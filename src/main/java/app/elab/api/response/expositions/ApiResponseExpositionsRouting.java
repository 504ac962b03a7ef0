/*
 * Response wrapping a single ExpositionRoutingModel in item, which stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionRoutingModel;

public class ApiResponseExpositionsRouting extends ApiResponseBase {
    public ExpositionRoutingModel item;
}
