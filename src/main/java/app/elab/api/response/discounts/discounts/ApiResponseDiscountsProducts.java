/*
 * Holds DiscountsProductModel entries in items, which starts as an empty list, so reads before
 * assignment see no entries rather than null.
 */
package app.elab.api.response.discounts.discounts;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsProductModel;

import java.util.ArrayList;

public class ApiResponseDiscountsProducts extends ApiResponseBase {
    public ArrayList<DiscountsProductModel> items = new ArrayList<>();
}
