/*
 * Account update request with credentials plus an inner Data of personal, job and address fields,
 * created along with the request by its field initializer.
 */
package app.elab.api.request.user;

public class ApiRequestUserUpdate {
    public String username;
    public String password;
    public Data data = new Data();

    /**
     * degree, province, city and jobCategory are ints that default to 0, while the remaining
     * fields are strings that default to null.
     */
    public class Data {
        public String name;
        public String family;
        public String nationalCode;
        public String birthdayYear;
        public int jobCategory;
        public String major;
        public int degree;
        public String mobile;
        public String email;
        public int province;
        public int city;
        public String address;
        public String houseNumber;
        public String postalCode;
    }
}
