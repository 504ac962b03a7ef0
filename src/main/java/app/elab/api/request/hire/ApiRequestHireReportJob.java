/*
 * Carries a job id with a mobile number and a description for a report, without credentials.
 */
package app.elab.api.request.hire;

public class ApiRequestHireReportJob {

    public class Data {
        public int id;
        public String mobile;
        public String description;
    }

    public Data data;

    public ApiRequestHireReportJob() {
        data = new Data();
    }
}
