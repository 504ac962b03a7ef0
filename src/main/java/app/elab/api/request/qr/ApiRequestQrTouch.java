/*
 * Carries one qr string in data, with username and password beside it.
 */
package app.elab.api.request.qr;

public class ApiRequestQrTouch {

    public class Data {
        public String qr;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestQrTouch() {
        data = new Data();
    }
}
