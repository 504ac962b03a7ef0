/*
 * Ranks one product by position, holding both its id and the full product.
 */
package app.elab.model;

public class BestsellingModel {
    public int position;
    public int productId;
    public ProductModel product;
}
