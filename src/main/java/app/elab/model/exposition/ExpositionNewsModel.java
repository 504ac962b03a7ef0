/*
 * Holds one news item and turns its file entries into Attachment objects for callers.
 */
package app.elab.model.exposition;

import app.elab.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class ExpositionNewsModel {
    public int id;
    public String title;
    public String date;
    public String shortDescription;
    public String description;
    public String image;
    public ArrayList<ExpositionNewsFileModel> files = new ArrayList<>();

    /**
     * Builds a new list with one Attachment per files entry, in order, copying title and file and
     * stamping each with this item's date; an empty files list gives an empty result. Example: two
     * files and date D yield two attachments, both dated D.
     */
    public List<Attachment> getAttachments() {
        List<Attachment> list = new ArrayList<>();
        for (ExpositionNewsFileModel expositionNewsFileModel : files) {
            Attachment attachment = new Attachment();
            attachment.setTitle(expositionNewsFileModel.title);
            attachment.setFileName(expositionNewsFileModel.file);
            attachment.setDate(this.date);
            list.add(attachment);
        }
        return list;
    }
}
