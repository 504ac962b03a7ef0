/*
 * Like the login data block minus the user model and QR link; data starts non-null.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseUserLogout extends ApiResponseBase {

    public Data data = new Data();

    public class Data {
        public int id;
        public String username;
        public String name;
        public String type;
    }

}
