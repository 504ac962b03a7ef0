/*
 * Holds one route from an origin to a destination with an image.
 */
package app.elab.model.exposition;

public class ExpositionRoutingModel {
    public int id;
    public String origin;
    public String destination;
    public String image;
}
