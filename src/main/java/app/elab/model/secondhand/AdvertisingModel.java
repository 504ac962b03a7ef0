/*
 * Data holder for one second-hand advertisement. Most classified fields come as a pair: a numeric
 * id and its display text. It also carries a list of images, a single video entry and a link.
 */
package app.elab.model.secondhand;

import app.elab.model.ImageModel;

import java.util.List;

public class AdvertisingModel {

    public int id;
    public int mainCategoryId;
    public String mainCategory;
    public int categoryId;
    public String category;
    public int typeId;
    public String type;
    public boolean isAds;
    public boolean isGold;
    public String date;
    public String name;
    public String model;
    public String deviceName;
    public String description;
    public String guaranty;
    public boolean guarantyValue;
    /**
     * Price is stored twice, as the integer priceNumber and as the string price, and nothing here
     * keeps the two in step.
     */
    public int priceNumber;
    public String price;
    public int provinceId;
    public String province;
    public String city;
    public String telephone;
    public boolean mine;
    public List<ImageModel> images;
    public ImageModel video;
    public int creationYear;
    public int speedVolume;

    public String intendedDevice;
    public String intendedDescription;
    public int cartingPriceId;
    public String cartingPrice;

    public String link;

}
