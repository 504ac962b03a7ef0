/*
 * Declares nothing of its own beyond the inherited ApiResponseBase members.
 */
package app.elab.api.response.company;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseCompanyAddViewCount extends ApiResponseBase {
}
