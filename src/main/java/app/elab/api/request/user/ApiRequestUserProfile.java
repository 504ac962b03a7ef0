/*
 * Credential pair for fetching the user profile, a bare holder with no behavior.
 */
package app.elab.api.request.user;

public class ApiRequestUserProfile {
    public String username;
    public String password;
}
