/*
 * Adds no fields, so it carries only what ApiResponseBase declares.
 */
package app.elab.api.response.address;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseAddressCreate extends ApiResponseBase {
}
