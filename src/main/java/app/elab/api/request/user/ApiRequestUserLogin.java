/*
 * Login request holding username, password and a token string, all public and unchecked here.
 */
package app.elab.api.request.user;

public class ApiRequestUserLogin {
    public String username;
    public String password;
    public String token;
}
