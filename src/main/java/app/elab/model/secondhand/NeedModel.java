/*
 * Data holder for a posted need. It is shaped like an advertisement but has no type, images or
 * location, and it adds an active flag.
 */
package app.elab.model.secondhand;

public class NeedModel {

    public int id;
    public int mainCategoryId;
    public String mainCategory;
    public int categoryId;
    public String category;
    public boolean isAds;
    public boolean isGold;
    public String date;
    public String name;
    public String deviceName;
    public String description;
    public int priceNumber;
    public String price;
    public String telephone;
    public boolean mine;
    public boolean active;

    public String link;

}
