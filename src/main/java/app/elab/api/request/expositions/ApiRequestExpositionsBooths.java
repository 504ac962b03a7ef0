/*
 * Booth listing request for one exposition, filtered by titleFa, titleEn, company and page.
 */
package app.elab.api.request.expositions;

public class ApiRequestExpositionsBooths {
    public Data data = new Data();

    public class Data {
        public int expositionId;
        public String titleFa;
        public String titleEn;
        public String company;
        public int page;
    }
}
