/*
 * Invoice with its InvoiceDetailModel lines, request and effect dates, status, amount and sendCost
 * as doubles, address, QR data, a canPay flag and a type.
 */
package app.elab.model;

import java.util.ArrayList;

public class InvoiceModel {

    public int id;
    public int userId;
    public ArrayList<InvoiceDetailModel> invoiceDetails;
    public String requestDate;
    public String effectDate;
    public int status;
    public double amount;
    public double sendCost;
    public String address;
    public String qr;
    public String qrLink;
    public boolean canPay;
    public int type;
}
