/*
 * Adds no fields, so it carries only what ApiResponseBase declares.
 */
package app.elab.api.response.discounts.discountsCart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsCartAdd extends ApiResponseBase {
}
