/*
 * Plain data holder for a user's address, with name, mobile, city and province ids, postal code
 * and map coordinates.
 */
package app.elab.model;

public class AddressModel {
    public int id;
    public int userId;
    public String name;
    public String mobile;
    public String address;
    public int cityId;
    public int provinceId;
    public String postalCode;
    public double latitude;
    public double longitude;
}
