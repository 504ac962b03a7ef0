/*
 * Holds a readiness entry tied to a need by needId, repeating the need's category, device and
 * contact fields and adding an address, with credentials beside data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandAddReadiness {

    public class Data {
        public int needId;
        public int mainCategory;
        public int category;
        public String deviceName;
        public String name;
        public String telephone;
        public String address;
        public String price;
        public String description;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestSecondhandAddReadiness() {
        data = new Data();
    }

}
