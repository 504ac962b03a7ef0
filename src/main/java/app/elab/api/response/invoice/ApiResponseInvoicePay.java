package app.elab.api.response.invoice;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for pay.
 * <p>
 */
public class ApiResponseInvoicePay extends ApiResponseBase
{

    /**
     * Pay adds nothing beyond the inherited base fields.
     */
    public ApiResponseInvoicePay()
    {
    }

}
