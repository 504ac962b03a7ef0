/*
 * User account record with contact data, city and province as both ids and names, address parts,
 * name and family, job category, degree and major, codeMeli, birthday year as a string, and a QR
 * link.
 */
package app.elab.model;

public class UserModel {
    public int id;
    public String username;
    public String mobile;
    public String email;
    public int cityId;
    public String city;
    public int provinceId;
    public String province;
    public String postalCode;
    public String address;
    public String houseNumber;
    public String name;
    public String family;
    public int jobCategory;
    public String jobCategoryTitle;
    public int degreeId;
    public String degree;
    public String major;
    public String codeMeli;
    public String birthdayYear;
    public String qrLink;
}
