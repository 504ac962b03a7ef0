/*
 * Result of one poll entry: id, type and result text.
 */
package app.elab.model;

public class PollResultModel {
    public int id;
    public int type;
    public String result;
}
