/*
 * One cart line: a product, its count, and unit and total prices kept as strings.
 */
package app.elab.model;

public class CartModel {
    public int id;
    public int userId;
    public ProductModel product;
    public int productId;
    public int count;
    public String unitPrice;
    public String totalPrice;
}
