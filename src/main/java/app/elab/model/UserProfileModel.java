/*
 * Profile of a user in which several facts come as a display string paired with an id: sex and
 * sexId, degree and degreeId, workCity and workCityId, workProvince and workProvinceId,
 * jobCategoryTitle and jobCategory. village, district and city are separate booleans, and dates
 * are kept as strings.
 */
package app.elab.model;

public class UserProfileModel {

    public String idNumber;
    public int medicalSystemNumber;
    public String degree;
    public int birthCertificateNumber;
    public String placeIssue;
    public String birthDate;
    public String mobile;
    public String workCity;
    public String workProvince;
    public String workAddress;
    public String lastName;
    public String firstName;
    public String sex;
    public String dateExtendedLicenseOffice;
    public int yearOfGraduation;
    public boolean village;
    public boolean district;
    public boolean city;
    public int sexId;
    public int degreeId;
    public int userId;
    public int workCityId;
    public int workProvinceId;
    public int jobCategory;
    public String jobCategoryTitle;

}
