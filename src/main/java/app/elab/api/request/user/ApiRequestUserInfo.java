/*
 * Credential pair sent when asking for user info, as plain public fields with no logic.
 */
package app.elab.api.request.user;

public class ApiRequestUserInfo {
    public String username;
    public String password;
}
