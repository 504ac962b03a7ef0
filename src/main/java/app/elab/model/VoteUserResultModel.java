/*
 * A user's recorded answer: question and item ids, free text and an isTrue flag.
 */
package app.elab.model;

public class VoteUserResultModel {
    public int id;
    public int voteQuestionId;
    public int voteQuestionItemId;
    public String resultText;
    public int userId;
    public boolean isTrue;
}
