package app.elab.api.response;

/**
 * Body of a failed HTTP response: a status flag and a message to show.
 */
public class ApiError {
    /**
     * Both fields are public and the getter returns message unchanged, so a missing message
     * reaches callers as null.
     */
    public boolean status;
    public String message;

    public String getMessage() {
        return message;
    }
}
