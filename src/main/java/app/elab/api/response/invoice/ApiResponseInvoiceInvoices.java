/*
 * Carries a list of InvoiceModel items on top of ApiResponseBase.
 */
package app.elab.api.response.invoice;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.InvoiceModel;

import java.util.ArrayList;

/**
 * Base response for invoices.
 * <p>
 */
public class ApiResponseInvoiceInvoices extends ApiResponseBase
{

    /**
     * Starts as an empty list rather than null, and stays that way unless it is reassigned.
     */
    public ArrayList<InvoiceModel> items = new ArrayList<>();

    public ApiResponseInvoiceInvoices()
    {
    }

}
