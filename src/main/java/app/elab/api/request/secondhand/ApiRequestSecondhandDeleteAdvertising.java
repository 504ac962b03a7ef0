/*
 * Carries the id of the advertisement to delete, with username and password next to data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandDeleteAdvertising {

    public class Data {
        public int id;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestSecondhandDeleteAdvertising() {
        data = new Data();
    }
}
