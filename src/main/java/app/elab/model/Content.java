/*
 * Shared base for content items such as articles, news, ads, videos and slider entries, with
 * common text, media and link fields. getAttachment wraps one file link as an Attachment for
 * subclass attachment lists, and the static OpenLink sends a link either to the company screen or
 * to the system viewer.
 */
package app.elab.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.elab.activity.CompanyViewActivity;
import app.elab.helper.ICache;

public class Content {
    public int id;
    public String title;
    public int categoryId;
    public String description;
    public String image;
    public String text;
    public String date;
    public String author;
    public String fileLink;
    public String link;
    public String tags;

    /**
     * Returns null for a null or empty link; otherwise the title and the file name are both the
     * link, so "a.pdf" gives an attachment titled "a.pdf".
     */
    public Attachment getAttachment(final String link) {
        if (link != null && link.length() > 0) {
            Attachment attachment = new Attachment();
            attachment.setTitle(link);
            attachment.setFileName(link);
            return attachment;
        }
        return null;
    }

    /**
     * A null activity or link returns at once, and the catch ends the call without effect on any
     * exception.
     */
    public static void OpenLink(Activity activity, String link) {
        try {
            if (activity == null || link == null)
                return;
            // "CO=<id>" in any letter case opens the company page instead of a URL
            if (link.startsWith("CO=") || link.startsWith("Co=") ||
                    link.startsWith("cO=") || link.startsWith("co=")) {
                CompanyModel company = new CompanyModel();
                // Everything after the three-character prefix must parse as an integer: "co=42"
                // yields id 42, while "co=x" throws and is swallowed by the catch.
                company.id = Integer.parseInt(link.substring(3));
                Intent intent = new Intent(activity, CompanyViewActivity.class);
                // The intent carries no extras, so the company, with only its id set, is stored
                // under the cache key "currentCompany" before the activity starts.
                ICache.write("currentCompany", company);
                activity.startActivity(intent);
            }
            else
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
        catch (Exception e) {
        }
    }
}
