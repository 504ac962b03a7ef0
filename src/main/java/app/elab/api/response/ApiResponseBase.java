/*
 * Minimal response shape: a success flag and a message string, which are false and null until set.
 */
package app.elab.api.response;

public class ApiResponseBase {
    public boolean status;
    public String message;
}
