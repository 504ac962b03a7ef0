/*
 * Response holding a list of VideoModel entries; items is null until assigned.
 */
package app.elab.api.response.article;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.VideoModel;

import java.util.List;

public class ApiResponseArticleVideos extends ApiResponseBase {
    public List<VideoModel> items;
}
