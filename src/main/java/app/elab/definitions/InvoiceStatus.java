/*
 * Integer codes for an invoice's state, numbered 0 to 5 in the order listed, from Unconfirmed to
 * Received.
 */
package app.elab.definitions;

public class InvoiceStatus {
    public static final int Unconfirmed = 0;

    public static final int Unpaid = 1;
    public static final int Paid = 2;
    public static final int Preparing = 3;
    public static final int Sent = 4;
    public static final int Received = 5;
}
