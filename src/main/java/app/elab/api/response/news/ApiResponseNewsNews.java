/*
 * Extends ApiResponseBase with a List of NewsModel items, which is null until it is assigned.
 */
package app.elab.api.response.news;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.NewsModel;

import java.util.List;

/**
 * Base response for news.
 * <p>
 */
public class ApiResponseNewsNews extends ApiResponseBase
{

    public List<NewsModel> items;

    public ApiResponseNewsNews()
    {
    }

}
