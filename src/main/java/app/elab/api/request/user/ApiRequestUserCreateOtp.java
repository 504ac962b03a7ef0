/*
 * Holds only the username for which a one-time code is requested.
 */
package app.elab.api.request.user;

public class ApiRequestUserCreateOtp {
    public String username;
}
