/*
 * Empty subclass; all of its content comes from ApiResponseBase.
 */
package app.elab.api.response.discounts.discountsCart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsCartMinus extends ApiResponseBase {
}
