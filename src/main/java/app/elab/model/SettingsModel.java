/*
 * App settings: rule, about, contact and FAQ texts, telephone, address and email, two integer ad
 * prices, and a nested Application with version, description and url.
 */
package app.elab.model;

public class SettingsModel {

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing SettingsModel.
     */
    public class Application{
        public String version;
        public String description;
        public String url;
    }

    public String securePurchase;
    public String rules;
    public String about;
    public String telephone;
    public String frequentlyAskedQuestions;
    public String address;
    public String contactUs;
    public String email;
    public String goldAdsRules;
    public String publicAdsRules;
    public String secondhandSaleRules;
    public String secondhandBuyRules;
    public int publicAdsPrice;
    public int goldAdsPrice;
    public Application application;
}
