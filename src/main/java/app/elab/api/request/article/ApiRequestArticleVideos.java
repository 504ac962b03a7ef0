/*
 * Video listing request with search text, page size, page number and category inside a data
 * object.
 */
package app.elab.api.request.article;

public class ApiRequestArticleVideos {
    public Data data = new Data();

    public class Data {
        public String search;
        public int count;
        public int page;
        public int category;
    }
}
