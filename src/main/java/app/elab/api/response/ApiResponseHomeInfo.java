/*
 * Aggregated home-screen payload holding many reference lists (categories, types, sorts,
 * provinces, laboratory options), a few scalars, and lookup helpers that turn an id into an entry
 * or its name. Every lookup is a linear scan that stops at the first match in list order, so
 * duplicate ids resolve to the earliest entry. None of the helpers checks its list for null, so
 * each list must be filled before it is read; a null list throws NullPointerException. Most
 * helpers return null when nothing matches, but the two index helpers return 0.
 */
package app.elab.api.response;

import app.elab.model.AdsModel;
import app.elab.model.ArticleModel;
import app.elab.model.ArticlesWithTypeModel;
import app.elab.model.BazaarShortcutModel;
import app.elab.model.BestsellingModel;
import app.elab.model.BrandModel;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.MobileAdsWithTypeModel;
import app.elab.model.NewsModel;
import app.elab.model.ProductTypeModel;
import app.elab.model.SettingsModel;
import app.elab.model.ShortcutModel;
import app.elab.model.TypeModel;
import app.elab.model.VideoModel;
import app.elab.model.discounts.DiscountsModel;
import app.elab.model.discounts.DiscountsProductModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.laboratory.LaboratoryMainPageModel;
import app.elab.model.secondhand.AdvertisingModel;

import java.util.List;
import java.util.Objects;

public class ApiResponseHomeInfo {
    public boolean status;
    public List<CategoryModel> articleCategories; // ARTICLE CATEGORIES
    public List<ArticlesWithTypeModel> articles; // ARTICLES BY TYPE
    public List<VideoModel> videos; // VIDEO ARTICLES
    public List<CategoryModel> videoCategories; // VIDEO CATEGORIES
    public List<CategoryModel> articleTypes;
    public List<ProductTypeModel> productTypes;
    public List<ProductTypeModel> secondhandMainCategories; //bazar categories
    public List<AdvertisingModel> secondhandSpecials;
    public List<CategoryModel> advertisingTypes;
    public List<TypeModel> discountsProductSorts;
    public List<TypeModel> productSorts; // PRODUCT SORT
    public List<CategoryModel> productCategories; // PRODUCT CATEGORIES
    public List<CategoryModel> unitTypes; // PRODUCT UNIT TYPE
    public List<ShortcutModel> shortcuts;
    public List<BazaarShortcutModel> bazaarShortcuts;
    public List<BestsellingModel> bestsellings;
    public List<CityModel> provinces; //provinces and cities
    public List<BrandModel> brands; // PRODUCT BRANDS
    public List<CategoryModel> sexTypes;
    public List<CategoryModel> sexTypesForUser;
    public List<TypeModel> userTypes;
    public List<CategoryModel> mobileAdTypes;
    public List<ArticleModel> lastArticles;
    public List<NewsModel> news;
    public SettingsModel settings;
    public List<TypeModel> expositionPollTypes;
    public List<MobileAdsWithTypeModel> mobileAds;
    public List<CategoryModel> expositionArticleTypes;
    /**
     * Explicit defaults: without exposition data, the id stays 0, the show flag stays false and
     * activeExposition stays null.
     */
    public int activeExpositionId = 0;
    public boolean activeExpositionShow = false;
    public ExpositionModel activeExposition = null;

    //labormarket
    public List<ProductTypeModel> labormarketMainCategories;
    public List<CategoryModel> jobTypes;
    public List<CategoryModel> degrees;

    public List<CategoryModel> invoiceTypes;
    public List<CategoryModel> invoiceStatuses;
    public List<CategoryModel> cartingPriceTypes;

    public DiscountsModel activeDiscounts;
    public List<DiscountsProductModel> activeDiscountsProducts;

    public List<AdsModel> companiesSpecialSales;

    public List<CategoryModel> insurances;
    public List<CategoryModel> supplementalInsurances;

    public LaboratoryMainPageModel laboratoryMainPage;

    public List<CategoryModel> laboratoryOrganizations;
    public List<CategoryModel> laboratoryTests;
    public List<CategoryModel> laboratorySpecialTests;
    public List<CategoryModel> laboratoryTypes;
    public List<CategoryModel> laboratoryWorkShifts;
    public List<CategoryModel> laboratoryTestAnswerSpeeds;
    public List<CategoryModel> laboratoryTechnicalAssistantDegrees;
    public List<CategoryModel> laboratorySamplingStatuses;
    public List<CategoryModel> laboratoryWorkTypes;

    /**
     * Starts at 0, so the count reads as none until it is assigned.
     */
    public int newMessagesCount = 0;
    /**
     * Returns the first news entry whose id equals newid. For example, with ids 3 and 7 in the
     * list, getNews(7) returns the second entry and getNews(9) returns null.
     */
    public NewsModel getNews(int newid) {
        for (NewsModel currentNews : news)
            if (currentNews.id == newid)
                return currentNews;
        return null;
    }

    /**
     * Returns the name of the matching product type, while getProductType below returns the whole
     * model for the same match.
     */
    public String getType(int typeid) {
        for (ProductTypeModel current : productTypes)
            if (current.id == typeid)
                return current.name;
        return null;
    }
    public ProductTypeModel getProductType(int id) {
        for (ProductTypeModel current : productTypes)
            if (current.id == id)
                return current;
        return null;
    }
    /**
     * Looks in productCategories and returns the name of the first match, or null.
     */
    public String getCategory(int categoryid) {
        for (CategoryModel current : productCategories)
            if (current.id == categoryid)
                return current.name;
        return null;
    }
    /**
     * Compares sort ids without regard to case, so sortid "abc" matches an entry with id "ABC". A
     * null sortid matches nothing, but an entry with a null id throws NullPointerException.
     */
    public String getProductSort(String sortid) {
        for (TypeModel current : productSorts)
            if (current.id.equalsIgnoreCase(sortid))
                return current.name;
        return null;
    }
    
    /**
     * Unlike getProductSort, this uses Objects.equals, which is case-sensitive and tolerates null;
     * a null sortid matches an entry whose id is also null.
     */
    public String getDiscountProductSort(String sortid) {
        for (TypeModel current : discountsProductSorts)
            if (Objects.equals(current.id, sortid))
                return current.name;
        return null;
    }
    
    /**
     * Reads unitTypes and returns the name, not the model.
     */
    public String getUnitType(int typeid) {
        for (CategoryModel current : unitTypes)
            if (current.id == typeid)
                return current.name;
        return null;
    }
    /**
     * Once the loop finds a match, indexOf supplies its position in provinces. A miss also returns
     * 0, the same value as a match at the first position, so callers cannot tell the two apart.
     */
    public int getProvinceIndex(int id) {
        for (CityModel currentProvince : provinces)
            if (currentProvince.id == id)
                return provinces.indexOf(currentProvince);
        return 0;
    }
    /**
     * Uses the same match rule as getProvinceIndex but returns the province model, or null on a
     * miss.
     */
    public CityModel getProvince(int id) {
        for (CityModel currentProvince : provinces)
            if (currentProvince.id == id)
                return currentProvince;
        return null;
    }
    /**
     * Searches the cities of every province and returns the index within that province's own
     * cities list, not a global position. A city at position 2 of the second province yields 2,
     * and a miss yields 0.
     */
    public int getCityIndex(int id) {
        for (CityModel currentProvince : provinces)
            for (CityModel currentCity : currentProvince.cities)
                if (currentCity.id == id)
                    return currentProvince.cities.indexOf(currentCity);
        return 0;
    }
    /**
     * Walks the provinces in order and returns the first city with the id found in any of them, or
     * null.
     */
    public CityModel getCity(int id) {
        for (CityModel currentProvince : provinces)
            for (CityModel currentCity : currentProvince.cities)
                if (currentCity.id == id)
                    return currentCity;
        return null;
    }

    /**
     * Looks only in the sub-categories of the first main category; an empty
     * secondhandMainCategories throws IndexOutOfBoundsException instead of returning null.
     */
    public CategoryModel getSecondhandCategory(int id) {
        for (CategoryModel current : secondhandMainCategories.get(0).categories)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getJobType(int id) {
        for (CategoryModel current : jobTypes)
            if (current.id == id)
                return current;
        return null;
    }

    /**
     * Follows the same pattern as getSecondhandCategory, reading only the first entry of
     * labormarketMainCategories.
     */
    public CategoryModel getLabormarketCategory(int id) {
        for (CategoryModel current : labormarketMainCategories.get(0).categories)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getDegree(int id) {
        for (CategoryModel current : degrees)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getExpositionArticleType(int id) {
        for (CategoryModel current : expositionArticleTypes)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getInsurance(int id) {
        for (CategoryModel current : insurances)
            if (current.id == id)
                return current;
        return null;
    }
    
    public CategoryModel getSupplementalInsurance(int id) {
        for (CategoryModel current : supplementalInsurances)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getLaboratoryWorkType(int id) {
        for (CategoryModel current : laboratoryWorkTypes)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getLaboratorySpecialTest(int id) {
        for (CategoryModel current : laboratorySpecialTests)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getLaboratoryAnswerSpeed(int id) {
        for (CategoryModel current : laboratoryTestAnswerSpeeds)
            if (current.id == id)
                return current;
        return null;
    }

    public CategoryModel getLaboratoryType(int id) {
        for (CategoryModel current : laboratoryTypes)
            if (current.id == id)
                return current;
        return null;
    }

    /**
     * Like the other CategoryModel lookups, returns the model itself rather than its name, or null
     * when no entry matches.
     */
    public CategoryModel getLaboratoryWorkShift(int id) {
        for (CategoryModel current : laboratoryWorkShifts)
            if (current.id == id)
                return current;
        return null;
    }
}
