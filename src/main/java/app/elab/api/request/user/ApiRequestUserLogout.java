/*
 * Logout request with the same three fields as the login request: username, password and token.
 */
package app.elab.api.request.user;

public class ApiRequestUserLogout {
    public String username;
    public String password;
    public String token;
}
