/*
 * Holds one exposition article: texts, tags, link, file, QR data and an integer type.
 */
package app.elab.model.exposition;

public class ExpositionArticleModel {
    public int id;
    public String title;
    public String shortDescription;
    public String tags;
    public String link;
    public String file;
    public int type;
    public String description;
    public String qr;
    public String qrLink;
}
