/*
 * Response wrapping a single ExpositionSpeechModel in item, which stays null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionSpeechModel;

public class ApiResponseExpositionsSpeech extends ApiResponseBase {
    public ExpositionSpeechModel item;
}
