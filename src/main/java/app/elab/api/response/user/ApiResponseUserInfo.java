/*
 * Wraps a single UserModel in item, left null until something assigns it.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.UserModel;

public class ApiResponseUserInfo extends ApiResponseBase {

    public UserModel item;
}
