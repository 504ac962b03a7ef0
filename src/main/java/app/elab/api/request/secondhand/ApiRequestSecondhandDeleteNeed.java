/*
 * Carries the id of the need to delete, with username and password next to data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandDeleteNeed {

    public class Data {
        public int id;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestSecondhandDeleteNeed() {
        data = new Data();
    }
}
