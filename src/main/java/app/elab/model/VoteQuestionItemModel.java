/*
 * Answer choice with Fa and En titles and an isTrue flag.
 */
package app.elab.model;

public class VoteQuestionItemModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public boolean isTrue;

}
