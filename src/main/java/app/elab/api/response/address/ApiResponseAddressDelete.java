/*
 * Declares nothing of its own beyond the inherited ApiResponseBase members.
 */
package app.elab.api.response.address;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseAddressDelete extends ApiResponseBase {
}
