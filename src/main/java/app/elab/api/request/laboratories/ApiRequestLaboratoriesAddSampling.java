/*
 * Collects the fields of a sampling request, including a location as latitude and longitude
 * doubles and an image string, with username and password beside data.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesAddSampling {

    public class Data {
        public int laboratory;
        public String time;
        public String name;
        public String mobile;
        public String idNo;
        /**
         * date and time are plain strings, and this class enforces no format on them.
         */
        public String date;
        public double latitude;
        public double longitude;
        public String address;
        public int province;
        public int city;
        public String image;
        public int sex;
        public int turn;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestLaboratoriesAddSampling() {
        data = new Data();
    }
}
