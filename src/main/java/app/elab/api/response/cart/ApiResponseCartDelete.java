/*
 * Declares nothing of its own beyond the inherited ApiResponseBase members.
 */
package app.elab.api.response.cart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseCartDelete extends ApiResponseBase {
}
