/*
 * Adds no fields, so it carries only what ApiResponseBase declares.
 */
package app.elab.api.response.cart;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseCartSaveInvoice extends ApiResponseBase {
}
