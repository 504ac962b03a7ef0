/*
 * Category record with id, name, abbreviation, color and image strings.
 */
package app.elab.model;

public class CategoryModel {
    public int id;
    public String name;
    public String abbreviation;
    public String color;
    public String image;
}
