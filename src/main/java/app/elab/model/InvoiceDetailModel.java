/*
 * One invoice line: product id and name, count, and unit and total prices as strings.
 */
package app.elab.model;

public class InvoiceDetailModel {
    public int id;
    public int invoiceId;
    public int productId;
    public String productName;
    public int count;
    public String unitPrice;
    public String totalPrice;
}
