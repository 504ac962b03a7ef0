/*
 * Adds no fields, so it holds only what ApiResponseBase declares.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseUserCreateOtp extends ApiResponseBase {

}
