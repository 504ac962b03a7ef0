/*
 * Poll item with Fa and En titles, a type, a rate and a message.
 */
package app.elab.model;

public class PollItemModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public int type;
    public int rate;
    public String message;
}
