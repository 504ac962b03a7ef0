/*
 * Holds DiscountsCartModel entries in items, which starts as an empty list, so reads before
 * assignment see no entries rather than null.
 */
package app.elab.api.response.discounts.discountsCart;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.discounts.DiscountsCartModel;

import java.util.ArrayList;

public class ApiResponseDiscountsCartProducts extends ApiResponseBase {
    public ArrayList<DiscountsCartModel> items = new ArrayList<>();
}
