/*
 * Adds no fields, so it carries only what ApiResponseBase declares.
 */
package app.elab.api.response.discounts.discountsInvoice;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsInvoicePay extends ApiResponseBase {
}
