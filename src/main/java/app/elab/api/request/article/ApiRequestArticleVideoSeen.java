/*
 * Request naming one video by its int id inside a data object.
 */
package app.elab.api.request.article;

public class ApiRequestArticleVideoSeen {
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
