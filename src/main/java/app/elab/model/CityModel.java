/*
 * Location entry with map center and zoom that can nest further CityModel entries in cities.
 */
package app.elab.model;

import java.util.List;

public class CityModel {
    public int id;
    public String name;
    public double longitude;
    public double latitude;
    public int zoom;
    public List<CityModel> cities;
}
