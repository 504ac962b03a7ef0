/*
 * Response wrapping a single PollModel in item, null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.PollModel;

public class ApiResponseExpositionsGetPoll extends ApiResponseBase {
    public PollModel item;
}
