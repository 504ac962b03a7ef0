/*
 * Response whose payload is a single Url holder carrying one url string.
 */
package app.elab.api.response.invoice;

import app.elab.api.response.ApiResponseBase;

/**
 * Base response for pay direct.
 * <p>
 */
public class ApiResponseInvoicePayDirect extends ApiResponseBase
{

    public Url item = new Url();

    public ApiResponseInvoicePayDirect()
    {
    }

    /**
     * This is a non-static inner class, so each Url instance needs an enclosing response.
     */
    public class Url
    {

        public String url;

        public Url()
        {
        }

    }

}
