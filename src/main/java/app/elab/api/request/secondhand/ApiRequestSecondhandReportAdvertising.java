/*
 * Carries an advertisement id with a mobile number and a description for a report, without
 * credentials.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandReportAdvertising {

    public class Data {
        public int id;
        public String mobile;
        public String description;
    }

    public Data data;

    public ApiRequestSecondhandReportAdvertising() {
        data = new Data();
    }
}
