/*
 * Credential-only request for the caller's own votes, with no other fields.
 */
package app.elab.api.request.vote;

public class ApiRequestVoteMy {
    public String username;
    public String password;
}
