/*
 * Declares nothing of its own beyond the inherited ApiResponseBase members.
 */
package app.elab.api.response.discounts.discountsCart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsCartDelete extends ApiResponseBase {
}
