/*
 * Holds a titled slider; slides starts as an empty list.
 */
package app.elab.model.exposition;

import java.util.ArrayList;

public class ExpositionSliderModel {
    public int id;
    public String title;
    public ArrayList<ExpositionSlideModel> slides = new ArrayList<>();
}
