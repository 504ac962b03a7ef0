/*
 * Vote with Fa and En titles, date and start and end times, remaining time as both text and an int
 * timestamp, started and user-voted flags, and its questions, which start as an empty list.
 */
package app.elab.model;

import java.util.ArrayList;

public class VoteModel {
    public int id;
    public String titleFa;
    public String titleEn;
    public String date;
    public String startTime;
    public String endTime;
    public boolean hasTime;
    public String remainingTime;
    public int remainingTimestamp;
    public String qrLink;
    public boolean isStart;
    public boolean hasUserVote;
    public ArrayList<VoteQuestionModel> questions = new ArrayList<>();
}
