/*
 * Response wrapping a single ExpositionPivotModel in item, null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionPivotModel;

public class ApiResponseExpositionsPivot extends ApiResponseBase {
    public ExpositionPivotModel item;
}
