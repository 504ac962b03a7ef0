/*
 * Holds one turnaround booking: laboratory, patient name, contact and id data, insurances,
 * location, tracking code, date, time and number.
 */
package app.elab.model.laboratory;

public class LaboratoryTurnaroundModel {
    public int id;
    public LaboratoryModel laboratory;
    public String patientName;
    public String mobile;
    public String idNo;
    public String insurance;
    public String supplementalInsurance;
    public String province;
    public String city;
    public String trackingCode;
    public String date;
    public String time;
    public int number;
}
