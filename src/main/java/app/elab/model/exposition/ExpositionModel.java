/*
 * Holds one exposition and all the data shown for it: paired Fa and En titles and descriptions,
 * dates, sliders, workshops, pivots, discount data, links and flags. Only dates starts as an empty
 * list; every other list and nested object defaults to null until assigned.
 */
package app.elab.model.exposition;

import app.elab.model.Content;
import app.elab.model.discounts.DiscountsModel;
import app.elab.model.discounts.DiscountsProductModel;

import java.util.ArrayList;

public class ExpositionModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public String startDate;
    public String endDate;
    public String qr;
    public ArrayList<String> dates = new ArrayList<>();
    public ExpositionSliderModel slider;
    public ArrayList<Content> glance;
    public ArrayList<ExpositionWorkshopModel> workshops;
    /**
     * Seven ad slider fields share the type of slider above, each set separately.
     */
    public ExpositionSliderModel adsRoutingSlider;
    public ExpositionSliderModel adsExpositionSearchSlider;
    public ExpositionSliderModel adsMoreInfoSlider;
    public ExpositionSliderModel adsExpositionSlider;
    public ExpositionSliderModel adsQrScanSlider;
    public ExpositionSliderModel adsCongressSlider;
    public ExpositionSliderModel adsCongressSearchSlider;
    public ArrayList<ExpositionPivotModel> pivots;
    /**
     * Discount campaign and its products, typed with the discounts package models.
     */
    public DiscountsModel discounts;
    public ArrayList<DiscountsProductModel> discountsProducts;
    public String descriptionFa;
    public String descriptionEn;
    public String foodDescription;
    public String foodShopUrl;
    public String concertShopUrl;
    public String locationUrl;
    public int pollId;
    /**
     * Both flags default to false when not set.
     */
    public boolean needRegister;
    public boolean showFirstInApp;
    public String mobileBaner;
}
