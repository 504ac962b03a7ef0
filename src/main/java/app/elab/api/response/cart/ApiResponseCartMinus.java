/*
 * Empty subclass; all of its content comes from ApiResponseBase.
 */
package app.elab.api.response.cart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseCartMinus extends ApiResponseBase {
}
