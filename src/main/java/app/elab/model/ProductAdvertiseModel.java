/*
 * Product advertisement with title, description and image strings.
 */
package app.elab.model;

import java.util.List;

public class ProductAdvertiseModel {
    public int id;
    public String title;
    public String description;
    public List<String> images;
}
