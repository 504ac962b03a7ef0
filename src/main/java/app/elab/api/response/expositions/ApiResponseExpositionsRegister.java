/*
 * Response whose item object exists from construction and holds one url string, null until set.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseExpositionsRegister extends ApiResponseBase {
    public Url item = new Url();


    public class Url {
        public String url;
    }
}
