/*
 * Wraps the id of a single laboratory in a Data object built by the constructor.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesLaboratory {

    public class Data {
        public int id;
    }

    public Data data;

    public ApiRequestLaboratoriesLaboratory() {
        data = new Data();
    }
}
