/*
 * Response wrapping a single DiscountsInvoiceModel in item, which stays null until assigned.
 */
package app.elab.api.response.discounts.discountsInvoice;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsInvoiceModel;

public class ApiResponseDiscountsInvoiceInvoice extends ApiResponseBase {
    public DiscountsInvoiceModel item;
}
