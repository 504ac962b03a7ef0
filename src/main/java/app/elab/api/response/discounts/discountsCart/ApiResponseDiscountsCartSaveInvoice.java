/*
 * Response with one DiscountsInvoiceModel in item plus an int id, which defaults to 0 when never
 * set.
 */
package app.elab.api.response.discounts.discountsCart;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsInvoiceModel;

public class ApiResponseDiscountsCartSaveInvoice extends ApiResponseBase {
    public DiscountsInvoiceModel item;
    public int id;
}
