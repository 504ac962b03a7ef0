/*
 * Holds one discounted product's catalog data, stock, prices and attributes.
 */
package app.elab.model.discounts;

import app.elab.model.ProductAttributeModel;

import java.util.List;

public class DiscountsProductModel {
    public int id;
    /**
     * images and attributes have no initializer, so they stay null until assigned.
     */
    public List<String> images;
    public int categoryId;
    public int typeId;
    public String nameFa;
    public String nameEn;
    public String description;
    public int unit;
    public int unitTypeId;
    public String catalog;
    public String brand;
    public String preparationTime;
    public String link;
    public String expirationDate;

    public int stock;
    /**
     * price and discountPrice are strings, while discountPercent is an int.
     */
    public String price;
    public String discountPrice;
    public int discountPercent;
    public boolean bigProduct;
    public List<ProductAttributeModel> attributes;
}
