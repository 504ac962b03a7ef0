/*
 * Holds one sampling request: laboratory, person data, address, prescription, chosen date, time
 * and turn, status, coordinates, tracking code and sex.
 */
package app.elab.model.laboratory;

public class LaboratorySamplingModel {
    public int id;
    public LaboratoryModel laboratory;
    public String name;
    public String idNo;
    public String mobile;
    public String city;
    public String province;
    public String address;
    public String prescription;
    public String date;
    public String time;
    /**
     * status and turn are plain ints with no range checks here.
     */
    public int status;
    public double latitude;
    public double longitude;
    public String trackingCode;
    public int turn;
    public String sex;
}
