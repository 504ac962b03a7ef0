/*
 * Holds one cart line for a user and a product, with nested product data and prices.
 */
package app.elab.model.discounts;

public class DiscountsCartModel {
    public int id;
    public int userId;
    public int productId;
    public DiscountsProductModel product;
    public String unitPrice;
    public int count;
    public String totalPrice;
    public String discountPrice;
    public int discountPercent;
    /**
     * The only price field held as a number; the other prices are strings.
     */
    public double totalPriceNumber;
}
