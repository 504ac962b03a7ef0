/*
 * Response whose payload is one Url holder carrying a url string; the holder is created eagerly,
 * so item is not null.
 */
package app.elab.api.response.laboratories;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for sampling pay.
 * <p>
 */
public class ApiResponseLaboratoriesSamplingPay extends ApiResponseBase
{

    public Url item = new Url();

    public ApiResponseLaboratoriesSamplingPay()
    {
    }

    /**
     * This is a non-static inner class, so creating a Url needs an enclosing response.
     */
    public class Url
    {

        public String url;

        public Url()
        {
        }

    }

}
