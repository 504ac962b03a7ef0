/*
 * Request body with a single string id, which is null until set.
 */
package app.elab.api.request;

public class ApiRequestId {
    public String id;
}
