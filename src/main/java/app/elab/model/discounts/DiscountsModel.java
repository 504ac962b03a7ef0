/*
 * Holds a discount campaign: title, date range, image, texts, one product and its ads.
 */
package app.elab.model.discounts;

import app.elab.model.DirectProductModel;

import java.util.ArrayList;

public class DiscountsModel {
    public int id;
    public String title;
    public String startDate;
    public String endDate;
    public String image;
    public String description;
    public String paymentDescription;
    public DirectProductModel product;
    /**
     * Starts empty rather than null, while product above defaults to null.
     */
    public ArrayList<DiscountsAdModel> ads = new ArrayList<>();
}
