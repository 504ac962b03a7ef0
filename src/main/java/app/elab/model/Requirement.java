/*
 * Listing with title, price, image, time and location. getTime formats the raw time string as a
 * short Persian date, and the static getList builds sample data.
 */
package app.elab.model;

import app.elab.helper.PersianDate;
import app.elab.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class Requirement {
    public String title;
    public String price;
    public String image;
    public String time;
    public String location;

    /**
     * Parses time with Utility.str2Calendar, then wraps the Calendar in PersianDate to get its
     * short form.
     */
    public String getTime() {
        return new PersianDate(Utility.str2Calendar(time)).getPersianShortDate();
    }

    /**
     * Each call builds ten new entries whose titles end in 1 to 10. Prices are (i+1)*1000 as text,
     * so they run from "1000" to "10000". All entries share one location and have an empty time.
     */
    public static List<Requirement> getList() {
        List<Requirement> requirements = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Requirement requirement = new Requirement();
            requirement.title = "نیازمندی " + (i + 1);
            requirement.price = String.valueOf((i + 1) * 1000);
            requirement.location = "البرز";
            requirement.time = "";
            requirements.add(requirement);
        }
        return requirements;
    }
}
