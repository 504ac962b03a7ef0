/*
 * Has the same fields as the samplings listing request, in its own Data type, for turnarounds.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesMyTurnarounds {

    public class Data {
        public int userId;
        public int id;
        public int province;
        public int city;
        public String laboratory;
        public int page;
    }

    public Data data;

    public ApiRequestLaboratoriesMyTurnarounds() {
        data = new Data();
    }
}
