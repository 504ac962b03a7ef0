/*
 * Groups search results by kind, giving articles, posters, speeches, booths, workshops and news
 * separate lists under one response. The items wrapper is created with the response, but each list
 * inside it stays null until assigned, so readers must check every list before iterating.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.exposition.ExpositionArticleModel;
import app.elab.model.exposition.ExpositionBoothModel;
import app.elab.model.exposition.ExpositionNewsModel;
import app.elab.model.exposition.ExpositionPosterModel;
import app.elab.model.exposition.ExpositionSpeechModel;
import app.elab.model.exposition.ExpositionWorkshopModel;

import java.util.ArrayList;

public class ApiResponseExpositionsSearch extends ApiResponseBase {
    public Item items = new Item();

    /**
     * Non-static inner class, so each Item is bound to an enclosing response instance.
     */
    public class Item {
        public ArrayList<ExpositionArticleModel> articles;
        public ArrayList<ExpositionPosterModel> posters;
        public ArrayList<ExpositionSpeechModel> speeches;
        public ArrayList<ExpositionBoothModel> booths;
        public ArrayList<ExpositionWorkshopModel> workshops;
        public ArrayList<ExpositionNewsModel> news;
    }
}
