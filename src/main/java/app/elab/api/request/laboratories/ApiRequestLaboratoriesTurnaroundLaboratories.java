/*
 * Holds insurance, supplementalInsurance, province and city as ints, the same filter set the
 * turnaround booking request carries.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesTurnaroundLaboratories {

    public class Data {
        public int insurance;
        public int supplementalInsurance;
        public int province;
        public int city;
    }

    public Data data;

    public ApiRequestLaboratoriesTurnaroundLaboratories() {
        data = new Data();
    }
}
