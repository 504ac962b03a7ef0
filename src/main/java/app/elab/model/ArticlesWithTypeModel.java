/*
 * Groups a list of articles under one numeric type value.
 */
package app.elab.model;

import java.util.List;

public class ArticlesWithTypeModel {
    public int type;
    public List<ArticleModel> items;
}
