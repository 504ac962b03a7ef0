/*
 * Groups advertisements under one numeric type value.
 */
package app.elab.model;

import java.util.List;

public class MobileAdsWithTypeModel {
    public int type;
    public List<AdsModel> items;
}
