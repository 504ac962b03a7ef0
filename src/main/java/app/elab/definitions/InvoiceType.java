/*
 * Integer codes 0 to 2 for the three invoice types.
 */
package app.elab.definitions;

public class InvoiceType {
    public static final int Deposit = 0;
    public static final int Withdrawal = 1;
    public static final int Direct = 2;
}
