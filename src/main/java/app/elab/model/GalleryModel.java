package app.elab.model;

/**
 * One picture of a gallery grid (e.g. a brand logo) with its id and title.
 */
public class GalleryModel {

    public int id;
    public String image;
    public String title;

    /**
     * Nothing here checks image or title for null; the fields stay public and can change later.
     */
    public GalleryModel(int id, String image, String title) {
        this.id = id;
        this.image = image;
        this.title = title;
    }
}
