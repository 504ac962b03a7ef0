/*
 * Image record pairing a numeric id with its path.
 */
package app.elab.model;

public class ImageModel {
    public int id;
    public String path;
}
