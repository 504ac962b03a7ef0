/*
 * Holds username, password and one-time code strings for a password change by OTP, with no logic.
 */
package app.elab.api.request.user;

public class ApiRequestUserChangePasswordOtp {
    public String username;
    public String password;
    public String otp;
}
