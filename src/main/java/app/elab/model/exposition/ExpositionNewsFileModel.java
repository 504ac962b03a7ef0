/*
 * Holds one news attachment entry: a title and a file string.
 */
package app.elab.model.exposition;

public class ExpositionNewsFileModel {
    public String title;
    public String file;
}
