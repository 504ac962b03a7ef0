/*
 * Response wrapping a single ExpositionWorkshopModel in item, which stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionWorkshopModel;

public class ApiResponseExpositionsWorkshop extends ApiResponseBase {
    public ExpositionWorkshopModel item;
}
