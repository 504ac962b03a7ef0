/*
 * Declares nothing of its own beyond the inherited ApiResponseBase members.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseExpositionsHasRegister extends ApiResponseBase {
}
