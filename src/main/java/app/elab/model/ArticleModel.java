/*
 * Article entry on top of Content with a numeric type; getAttachments returns a new list holding
 * one attachment when fileLink is non-empty, and an empty list otherwise.
 */
package app.elab.model;

import java.util.ArrayList;
import java.util.List;

public class ArticleModel extends Content {

    public int type;

    public List<Attachment> getAttachments() {
        List<Attachment> attachments = new ArrayList<>();
        if (getAttachment(fileLink) != null) {
            attachments.add(getAttachment(fileLink));
        }
        return attachments;
    }
}
