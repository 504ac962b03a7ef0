/*
 * News entry on top of Content with up to three file links. getAttachments builds a new list from
 * file1, file2 and file3 in that order and skips any null or empty link, so the list holds zero to
 * three attachments.
 */
package app.elab.model;

import java.util.ArrayList;
import java.util.List;

public class NewsModel extends Content {

    public String file1;
    public String file2;
    public String file3;

    public List<Attachment> getAttachments() {
        List<Attachment> attachments = new ArrayList<>();
        if (getAttachment(file1) != null) {
            attachments.add(getAttachment(file1));
        }
        if (getAttachment(file2) != null) {
            attachments.add(getAttachment(file2));
        }
        if (getAttachment(file3) != null) {
            attachments.add(getAttachment(file3));
        }
        return attachments;
    }
}
