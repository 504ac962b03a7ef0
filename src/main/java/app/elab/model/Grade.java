/*
 * Grade entry with a string id, a title and a price.
 */
package app.elab.model;

public class Grade {
    public String id;
    public String title;
    public String price;
}
