/*
 * Holds booth filters by company and title; both start null.
 */
package app.elab.model.exposition;

public class ExpositionBoothsSearchModel {
    public String company;
    public String title;
}
