/*
 * Collects booking fields for a turnaround: laboratory, insurance choices, patient details, date
 * and time as strings, and province and city ints.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesAddTurnaround {

    public class Data {
        public int laboratory;
        public int insurance;
        public int supplementalInsurance;
        public String time;
        public String patientName;
        public String date;
        public String idNo;
        public String mobile;
        public int province;
        public int city;
    }

    public Data data;
    /**
     * These credentials travel next to data rather than inside it.
     */
    public String username;
    public String password;

    public ApiRequestLaboratoriesAddTurnaround() {
        data = new Data();
    }
}
