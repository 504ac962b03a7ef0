/*
 * Mirrors the add-job request field for field and adds the id of the job being changed, with
 * username and password beside data.
 */
package app.elab.api.request.hire;

import java.util.ArrayList;

public class ApiRequestHireUpdateJob {

    public class Data {
        public int id;
        public int type;
        public int mainCategory;
        public ArrayList <Integer> categoryIds;
        public int sex;
        public int degree;
        public int province;
        public String address;
        public String telephone;
        public String name;
        public String major;
        public String description;

        /**
         * categoryIds starts empty rather than null, so ids can be appended directly.
         */
        public Data() {
            categoryIds = new ArrayList();
        }
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestHireUpdateJob() {
        data = new Data();
    }
}
