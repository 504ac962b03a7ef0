/*
 * Holds four int filters, specialTest, workType, province and city, each 0 until a caller sets it.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesDesiredLaboratories {

    public class Data {
        public int specialTest;
        public int workType;
        public int province;
        public int city;
    }

    public Data data;

    public ApiRequestLaboratoriesDesiredLaboratories() {
        data = new Data();
    }
}
