/*
 * Carries one UserModel in user, null until something assigns it.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.UserModel;

public class ApiResponseUserUpdate extends ApiResponseBase {

    public UserModel user;
}
