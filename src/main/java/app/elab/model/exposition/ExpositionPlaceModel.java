/*
 * Holds a place with titles, image, descriptions and integer width, height, x and y values.
 */
package app.elab.model.exposition;

public class ExpositionPlaceModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public String image;
    public int width;
    public int height;
    public int x;
    public int y;
    public String descriptionFa;
    public String descriptionEn;
}
