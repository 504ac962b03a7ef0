package app.elab.api.response.invoice;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.InvoiceModel;

/**
 * Base response for get invoice.
 * <p>
 */
public class ApiResponseInvoiceInvoice extends ApiResponseBase
{

    /**
     * Stays null until set, since no default instance is created.
     */
    public InvoiceModel item;

    public ApiResponseInvoiceInvoice()
    {
    }

}
