/*
 * Carries one laboratory id, matching the sampling dates request field for field.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesTurnaroundLaboratoryDates {

    public class Data {
        public int laboratory;
    }

    public Data data;

    public ApiRequestLaboratoriesTurnaroundLaboratoryDates() {
        data = new Data();
    }
}
