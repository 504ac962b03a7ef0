/*
 * Vote question with its choice items, which start as an empty list, and the user's stored vote.
 * answer starts null and answerId starts at -1 until they are set.
 */
package app.elab.model;

import java.util.ArrayList;

public class VoteQuestionModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public int type;
    public ArrayList<VoteQuestionItemModel> items = new ArrayList<>();

    public String answer = null;
    public int answerId = -1;
    public VoteUserResultModel userVote;
    public boolean hasUserVote;
}
