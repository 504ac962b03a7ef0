/*
 * Search filter for needs that starts with empty text and category zero.
 */
package app.elab.model.secondhand;

public class NeedsSearchModel {

    public String search = "";

    public int category = 0;

}
