/*
 * Response whose item object is created with the instance and holds one url string, which stays
 * null until set.
 */
package app.elab.api.response.discounts.discountsInvoice;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseDiscountsInvoicePayDirect extends ApiResponseBase {
    public Url item = new Url();

    public class Url {
        public String url;
    }
}
