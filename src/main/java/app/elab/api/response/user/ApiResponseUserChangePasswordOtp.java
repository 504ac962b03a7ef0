/*
 * Carries the same data block as the login response, adding nothing.
 */
package app.elab.api.response.user;

public class ApiResponseUserChangePasswordOtp extends ApiResponseUserLogin {

}
