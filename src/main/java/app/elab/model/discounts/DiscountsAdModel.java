/*
 * Holds one discount advertisement: an id plus image, title, description and url strings.
 */
package app.elab.model.discounts;

public class DiscountsAdModel {
    public int id;
    public String image;
    public String title;
    public String description;
    public String url;
}
