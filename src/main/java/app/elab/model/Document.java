/*
 * Pairs a display title with a file name.
 */
package app.elab.model;

public class Document {
    public String title;
    public String filename;
}
