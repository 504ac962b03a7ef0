/*
 * Carries the id of the job to delete, with username and password beside the data object.
 */
package app.elab.api.request.hire;

public class ApiRequestHireDeleteJob {

    public class Data {
        public int id;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestHireDeleteJob() {
        data = new Data();
    }
}
