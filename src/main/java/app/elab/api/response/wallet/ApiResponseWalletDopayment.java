/*
 * Wraps a single url string inside item, which starts as an empty Url object.
 */
package app.elab.api.response.wallet;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseWalletDopayment extends ApiResponseBase {

    public Url item=new Url();

    public class Url{
        public String url;
    }
}
