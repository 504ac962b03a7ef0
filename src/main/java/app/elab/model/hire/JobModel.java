/*
 * Holds one job listing: display strings for category, type, sex, province and degree, plus their
 * integer ids, contact data and flags.
 */
package app.elab.model.hire;

import java.util.ArrayList;

public class JobModel {
    public int id;
    public String name;
    public String mainCategoru;
    public String category;
    public String type;
    public String sex;
    public String province;
    public String degree;
    public String major;
    public String description;
    public String address;
    public String telephone;
    public String link;
    public String date;
    public boolean isGold;
    /**
     * categoryIds is null until assigned; isGold and mine default to false.
     */
    public ArrayList<Integer> categoryIds;
    public int mainCategoryId;
    public int typeId;
    public int sexId;
    public int provinceId;
    public int degreeId;
    public boolean mine;
}
