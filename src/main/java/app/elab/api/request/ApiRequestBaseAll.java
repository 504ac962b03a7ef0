/*
 * Request body carrying only a username and password pair.
 */
package app.elab.api.request;

public class ApiRequestBaseAll {
    public String username;
    public String password;
}
