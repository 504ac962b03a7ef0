/*
 * Holds one online answer record: username, laboratory, insurance, name, doctor, id number,
 * reception number and dates, and a list of files.
 */
package app.elab.model.laboratory;

import app.elab.model.Content;

import java.util.ArrayList;

public class LaboratoryAnswerOnlineModel {
    public int id;
    public String username;
    public LaboratoryModel laboratory;
    public String insurance;
    public String name;
    public String doctor;
    public String idNo;
    public int receptionNumber;
    public String receptionDate;
    public String answerDate;
    public ArrayList<Content> files;
}
