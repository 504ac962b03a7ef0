/*
 * Holds a userId, search fields and a page for listing a user's online answers.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesMyAnswersOnline {

    public class Data {
        public int userId;
        public int id;
        public String name;
        public int receptionNumber;
        public String idNo;
        public String laboratory;
        public String doctor;
        public int page;

        public Data() {
            // receptionNumber is set to 0, the value an int field holds anyway.
            receptionNumber = 0;
        }
    }

    public Data data;

    public ApiRequestLaboratoriesMyAnswersOnline() {
        data = new Data();
    }
}
