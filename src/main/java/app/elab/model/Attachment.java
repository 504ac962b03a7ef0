package app.elab.model;

/**
 * A file attached to a news item or an article: its title, file address and date.
 */
public class Attachment {

    public String title;
    /**
     * Tests expect a full address ending in the file's path, not a bare name.
     */
    public String fileName;
    public String date;

    /**
     * Leaves all three fields null until they are set.
     */
    public Attachment() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
