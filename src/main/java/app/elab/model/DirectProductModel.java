/*
 * Product offered directly, with stock, a discount percent, a valid flag, an expiration date, and
 * names in nameEn and nameFa.
 */
package app.elab.model;

public class DirectProductModel {
    public int id;
    public String expirationDate;
    public String description;
    public String qr;
    public String price;
    public int stock;
    public String nameEn;
    public String nameFa;
    public int discountPercent;
    public boolean valid;
    public String image;

}
