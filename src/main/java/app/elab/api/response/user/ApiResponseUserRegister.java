/*
 * Has the same data fields as the login response but is a separate class, not a subclass; data
 * starts non-null.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.UserModel;

public class ApiResponseUserRegister extends ApiResponseBase {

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
