/*
 * Credential pair for fetching user messages; both fields stay null until assigned.
 */
package app.elab.api.request.user;

public class ApiRequestUserMessages {
    public String username;
    public String password;
}
