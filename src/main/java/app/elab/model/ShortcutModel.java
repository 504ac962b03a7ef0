/*
 * Shortcut with a title, a data string, image, color and a section number.
 */
package app.elab.model;

public class ShortcutModel {
    public int id;
    public String title;
    public String data;
    public String image;
    public String color;
    public int section;
}
