/*
 * Request pairing a plan id with an amount, both sent as strings.
 */
package app.elab.api.request;

public class ApiRequestRegisterPlan {
    public String planId;
    public String amount;
}
