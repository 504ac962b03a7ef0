/*
 * Comment record with a numeric rate, title, description and date string, as listed under a
 * product.
 */
package app.elab.model;

public class CommentModel {
    public int id;
    public int rate;
    public String title;
    public String description;
    public String date;
}
