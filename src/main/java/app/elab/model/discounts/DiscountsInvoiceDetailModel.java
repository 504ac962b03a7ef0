/*
 * Holds one invoice line: product id and name, count, and prices as strings with an integer
 * discount percent.
 */
package app.elab.model.discounts;

public class DiscountsInvoiceDetailModel {
    public int id;
    public int invoiceId;
    public int productId;
    public String productName;
    public String unitPrice;
    public int count;
    public String totalPrice;
    public String discountPrice;
    public int discountPercent;
}
