/*
 * Declares the article and video endpoints for Retrofit. Each method POSTs its JSON-serialised
 * request and yields a Call that does nothing until executed or enqueued.
 */
package app.elab.api;

import app.elab.api.request.article.ApiRequestArticleArticles;
import app.elab.api.request.article.ApiRequestArticleVideoSeen;
import app.elab.api.request.article.ApiRequestArticleVideos;
import app.elab.api.response.ApiResponseBase;
import app.elab.api.response.article.ApiResponseArticleArticles;
import app.elab.api.response.article.ApiResponseArticleVideos;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ArticleApi {

    @POST("article/articles")
    @Headers("content-type: application/json")
    Call<ApiResponseArticleArticles> articles(@Body ApiRequestArticleArticles body);

    /**
     * The reply is parsed into ApiResponseBase alone, so the caller sees only the fields that base
     * class declares and gets no article data back.
     */
    @POST("article/video-seen")
    @Headers("content-type: application/json")
    Call<ApiResponseBase> videoSeen(@Body ApiRequestArticleVideoSeen body);

    @POST("article/videos")
    @Headers("content-type: application/json")
    Call<ApiResponseArticleVideos> videos(@Body ApiRequestArticleVideos body);

}
