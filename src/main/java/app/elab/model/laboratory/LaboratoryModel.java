/*
 * Holds one laboratory's profile: contact and address data, coordinates, insurances, service
 * flags, tests, location ids and names, images and advertisements. Every list field has no
 * initializer and is null until assigned.
 */
package app.elab.model.laboratory;

import app.elab.model.ImageModel;

import java.util.ArrayList;

public class LaboratoryModel {
    public int id;
    public String name;
    public String logo;
    public String mobile;
    public String phone;
    public String fax;
    public String postalCode;
    public String address;
    public String link;
    public String type;
    public String workShift;
    public String workingHour;
    public double longitude;
    public double latitude;
    public ArrayList<LaboratoryInsuranceModel> insurances;
    public ArrayList<LaboratoryInsuranceModel> supplementalInsurances;
    public String departments;
    public boolean hasSampling;
    public boolean hasTurnaround;
    /**
     * The four has-flags mark offered services; they and governmental default to false.
     */
    public boolean hasAnswerOnline;
    public boolean hasNearest;
    public boolean governmental;
    public ArrayList<LaboratoryTestModel> tests;
    public ArrayList<String> specialTests;
    /**
     * Province and city are each held both as an id and as a name string.
     */
    public int provinceId;
    public String province;
    public int cityId;
    public String city;
    public ArrayList<ImageModel> images;
    public ArrayList<LaboratoryAdvertiseModel> advertises;
}
