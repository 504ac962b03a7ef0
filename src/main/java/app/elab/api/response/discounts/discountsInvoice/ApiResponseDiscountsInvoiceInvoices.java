/*
 * Holds DiscountsInvoiceModel entries in items, which starts as an empty list, so reads before
 * assignment see no entries rather than null.
 */
package app.elab.api.response.discounts.discountsInvoice;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsInvoiceModel;

import java.util.ArrayList;

public class ApiResponseDiscountsInvoiceInvoices extends ApiResponseBase {
    public ArrayList<DiscountsInvoiceModel> items = new ArrayList<>();
}
