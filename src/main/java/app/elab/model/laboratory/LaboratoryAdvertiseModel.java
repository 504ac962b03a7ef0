/*
 * Holds one laboratory advertisement with a title, a description and a list of images that is null
 * until assigned.
 */
package app.elab.model.laboratory;

import app.elab.model.ImageModel;

import java.util.ArrayList;

public class LaboratoryAdvertiseModel {
    public int id;
    public String title;
    public String description;
    public ArrayList<ImageModel> images;
}
