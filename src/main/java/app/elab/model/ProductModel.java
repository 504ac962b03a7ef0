/*
 * Full product record: names, description, price as both text and number, unit data, QR data,
 * rating point, brand and company, plus attributes, comments, images, link and catalog.
 */
package app.elab.model;

import java.util.List;

public class ProductModel {
    public int id;
    public int typeId;
    public int categoryId;
    public String nameFa;
    public String nameEn;
    public String description;
    public String price;
    public int priceNumber;
    public int unitTypeId;
    public int unit;
    public String qr;
    public String qrLink;
    public double point;
    public String brand;
    public String company;
    public int companyId;
    public List<ProductAttributeModel> attributes;
    /**
     * This field is named ProductAttributeModel and holds ProductAdvertiseModel entries.
     */
    public List<ProductAdvertiseModel> ProductAttributeModel;
    public List<CommentModel> comments;
    public List<String> images;
    public String link;
    public String catalog;

}
