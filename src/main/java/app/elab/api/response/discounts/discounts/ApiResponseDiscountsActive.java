/*
 * Response wrapping a single DiscountsModel in item, null until assigned.
 */
package app.elab.api.response.discounts.discounts;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsModel;

public class ApiResponseDiscountsActive extends ApiResponseBase {
    public DiscountsModel item;
}
