/*
 * Message with title, body, date, a seen flag and a numeric status.
 */
package app.elab.model;

public class MessageModel {
    public int id;
    public String title;
    public String body;
    public String date;
    public boolean seen;
    public int status;
}
