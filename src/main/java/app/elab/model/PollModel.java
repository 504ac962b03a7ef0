/*
 * Poll with its items and a canPoll flag.
 */
package app.elab.model;

import java.util.ArrayList;

public class PollModel {
    public int id;
    public String title;
    public ArrayList<PollItemModel> items;
    public boolean canPoll;
}
