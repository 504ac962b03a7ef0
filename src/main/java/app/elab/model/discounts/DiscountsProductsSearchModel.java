/*
 * Holds product search filters; defaults are empty strings and zero ids.
 */
package app.elab.model.discounts;

public class DiscountsProductsSearchModel {
    public String search = "";
    public int category = 0;
    public int type = 0;
    public String orderBy = "";
    public String orderByType = "";
}
