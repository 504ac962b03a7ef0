/*
 * Empty subclass; all of its content comes from ApiResponseBase.
 */
package app.elab.api.response.discounts.discounts;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsAddViewCount extends ApiResponseBase {
}
