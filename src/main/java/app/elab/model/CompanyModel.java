/*
 * Company profile with contact details, price list and QR data, plus lists of its special products
 * and advertisements.
 */
package app.elab.model;

import java.util.List;

public class CompanyModel {
    public int id;
    public String code;
    public String name;
    public String description;
    public String phone;
    public String fax;
    public String mobile;
    public String address;
    public String website;
    public String link;
    public String priceList;
    public String qr;
    public String qrLink;
    public String priceListDate;
    public String logoImage;
    /**
     * These lists embed full product and ad objects, not ids.
     */
    public List<ProductModel> specialProducts;
    public List<AdsModel> advertises;
    public String mobileAsistant;
}
