/*
 * Request carrying one int id inside a data object, which is 0 if unset.
 */
package app.elab.api.request.company;

public class ApiRequestCompanyCompany {
    public Data data = new Data();

    public class Data {
        public int id;
    }
}
