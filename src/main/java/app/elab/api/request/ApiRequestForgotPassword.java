/*
 * Request holding one identity string, which is reached only through its setter and getter.
 */
package app.elab.api.request;

public class ApiRequestForgotPassword {
    private String Identity;

    public void setIdentity( String identity ) {
        Identity = identity;
    }

    public String getIdentity() {
        return Identity;
    }
}
