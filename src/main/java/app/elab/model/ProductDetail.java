package app.elab.model;

/**
 * Product id with the amount requested.
 */
public class ProductDetail {
    public int productId;
    public int amount;
}
