/*
 * Holds a wanted device's categories, name and price as a string, plus a contact name, telephone
 * and description, with username and password beside data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandAddNeed {

    public class Data {
        public int mainCategory;
        public int category;
        public String deviceName;
        public String price;
        public String name;
        public String telephone;
        public String description;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestSecondhandAddNeed() {
        data = new Data();
    }
}
