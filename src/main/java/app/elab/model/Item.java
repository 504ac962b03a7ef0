package app.elab.model;

/**
 * One entry of a pick list, grid or list: a string id, an optional icon text ("{fa-...}"), a title
 * and an optional colour ("#RRGGBB").
 */
public class Item {

    public String id;
    public String icon;
    public String title;
    public String color;

    /**
     * Leaves every field null.
     */
    public Item() {
    }

    /**
     * Icon and colour stay null here, for entries shown without them.
     */
    public Item(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public Item(String id, String icon, String title, String color) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Colour has no setter; it is set through the four-argument constructor or the public field.
     */
    public String getColor() {
        return color;
    }
}
