/*
 * Groups user id, names, type, model and a QR link under a data field created at construction, so
 * it starts non-null.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.UserModel;

public class ApiResponseUserLogin extends ApiResponseBase {

    public Data data = new Data();

    public class Data {
        public int id;
        public String username;
        public String name;
        public String type;
        public UserModel user;
        public String qrLink;
    }

}
