/*
 * Holds one invoice: user, address, QR data, status, dates, amounts and its detail lines.
 */
package app.elab.model.discounts;

import java.util.ArrayList;

public class DiscountsInvoiceModel {
    public int id;
    public int userId;
    public String qr;
    public String address;
    public String qrLink;
    public int status;
    public String requestDate;
    public String effectDate;
    public double amount;
    public int discountsId;
    public double sendCost;
    /**
     * Starts as an empty list, so a freshly built invoice can be iterated without a null check.
     */
    public ArrayList<DiscountsInvoiceDetailModel> invoiceDetails = new ArrayList<>();
}
