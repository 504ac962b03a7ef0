/*
 * Titled group of SliderDetail items behind setters and getters; getDetails returns the stored
 * list itself, so changes to that list affect the slider.
 */
package app.elab.model;

import java.util.List;

public class Slider {

    private String title;
    private List<SliderDetail> details;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetails(List<SliderDetail> details) {
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public List<SliderDetail> getDetails() {
        return details;
    }
}
