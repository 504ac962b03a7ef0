/*
 * Province with a disabled flag and the list of its City entries.
 */
package app.elab.model;

import java.util.List;

public class Province {
    public int id;
    public String title;
    public boolean disabled;
    public List<City> cities;
}
