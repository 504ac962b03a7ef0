package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for add turnaround.
 * <p>
 */
public class ApiResponseLaboratoriesAddTurnaround extends ApiResponseBase
{

    /**
     * Add-turnaround adds nothing beyond the inherited base fields.
     */
    public ApiResponseLaboratoriesAddTurnaround()
    {
    }

}
