/*
 * Holds one UserProfileModel, created at construction so item starts non-null.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.UserProfileModel;

public class ApiResponseUserProfile extends ApiResponseBase {
    public UserProfileModel item=new UserProfileModel();

}
