/*
 * Profile update request with credentials at the top level and a non-static inner Data holding the
 * profile fields. Data is an inner class, so the field initializer creates it bound to this
 * request, and any other instance needs request.new Data().
 */
package app.elab.api.request.user;

public class ApiRequestUserProfileUpdate {
    public String username;
    public String password;
    public Data data = new Data();

    public class Data {
        public int jobCategory;
        public String firstName;
        public String lastName;
        /**
         * Starts at -1, while the other int fields keep the default 0.
         */
        public int sexId = -1;
        public String mobile;
        public String birthDate;
        public String placeIssue;
        public String nationalCode;
        public int workProvinceId;
        public int workCityId;
        public String workAddress;
        public int yearOfGraduation;
        public int degreeId;
        public int birthCertificateNumber;
        public int medicalSystemNumber;

        public boolean city;
        public boolean district;
        public boolean village;
        public String dateExtendedLicenseOffice;
    }
}
