/*
 * Pairs a balance kept as a string with invoice items; the list starts empty, not null.
 */
package app.elab.api.response.wallet;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.InvoiceModel;

import java.util.ArrayList;

public class ApiResponseWalletDeposits extends ApiResponseBase {

    public String balance;
    public ArrayList<InvoiceModel> items =new ArrayList<>();

}
