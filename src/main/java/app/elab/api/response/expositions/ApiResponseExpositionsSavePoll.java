/*
 * Empty subclass; all of its content comes from ApiResponseBase.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseExpositionsSavePoll extends ApiResponseBase {
}
