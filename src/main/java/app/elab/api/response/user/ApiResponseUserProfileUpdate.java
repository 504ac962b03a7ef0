/*
 * Declares nothing beyond ApiResponseBase, so it carries only the inherited members.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseUserProfileUpdate extends ApiResponseBase {

}
