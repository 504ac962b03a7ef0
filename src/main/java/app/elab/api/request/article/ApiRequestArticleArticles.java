/*
 * Article listing request with type, search text, page size, page number and category inside its
 * data object.
 */
package app.elab.api.request.article;

public class ApiRequestArticleArticles {
    public Data data = new Data();

    public class Data {
        public int type;
        public String search;
        public int count;
        public int page;
        public int category;
    }
}
