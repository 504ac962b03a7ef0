/*
 * Pairs a title with a list of attachments.
 */
package app.elab.model;

import java.util.List;

public class AttachmentsData {
    public List<Attachment> attachments;
    public String title;
}
