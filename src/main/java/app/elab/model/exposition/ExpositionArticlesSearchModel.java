/*
 * Holds article filters; type starts at -1 while title starts null.
 */
package app.elab.model.exposition;

public class ExpositionArticlesSearchModel {
    public String title;
    public int type = -1;
}
