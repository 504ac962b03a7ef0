/*
 * Search filter that starts with empty text, category zero and province zero.
 */
package app.elab.model.secondhand;

public class AdvertisementsSearchModel {

    public String search = "";

    public int category = 0;
    public int province = 0;

}
