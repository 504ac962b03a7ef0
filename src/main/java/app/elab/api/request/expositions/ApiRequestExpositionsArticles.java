/*
 * Exposition article listing request filtered by exposition id, type, title and page.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsArticles {
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public int type;
        public String title;
        public int page;
    }
}
