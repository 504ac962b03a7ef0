/*
 * Response holding a list of ArticleModel entries; items is null until assigned.
 */
package app.elab.api.response.article;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ArticleModel;

import java.util.List;

public class ApiResponseArticleArticles extends ApiResponseBase {
    public List<ArticleModel> items;
}
