/*
 * Has the same shape as the advertisement report: an id, a mobile number and a description.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandReportNeed {

    public class Data {
        public int id;
        public String mobile;
        public String description;
    }

    public Data data;

    public ApiRequestSecondhandReportNeed() {
        data = new Data();
    }

}
