/*
 * Holds search filters for laboratory listings, a page number and an orderBy string, with no
 * credentials.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesLaboratories {

    public class Data {
        public int type;
        public String name;
        public int insurance;
        public int supplementalInsurance;
        public int workShift;
        public int answerSpeed;
        public int specialTest;
        /**
         * isTurnaround and isSampling start false, and name and orderBy start null, until a caller
         * sets them.
         */
        public boolean isTurnaround;
        public boolean isSampling;
        public int province;
        public int city;
        public int page;
        public String orderBy;
    }

    public Data data;

    public ApiRequestLaboratoriesLaboratories() {
        data = new Data();
    }
}
