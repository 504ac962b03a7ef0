/*
 * Carries one laboratory id; the turnaround dates request has the same single field in its own
 * type.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesSamplingLaboratoryDates {

    public class Data {
        public int laboratory;
    }

    public Data data;

    public ApiRequestLaboratoriesSamplingLaboratoryDates() {
        data = new Data();
    }
}
