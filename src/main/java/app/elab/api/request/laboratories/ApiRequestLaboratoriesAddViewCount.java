/*
 * Carries one laboratory id, and the constructor sets data as soon as the request exists.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesAddViewCount {

    public class Data {
        public int id;
    }

    public Data data;

    public ApiRequestLaboratoriesAddViewCount() {
        data = new Data();
    }
}
