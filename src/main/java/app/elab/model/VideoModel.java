/*
 * Video entry that adds sourceUrl, url and a seenCount to Content.
 */
package app.elab.model;

public class VideoModel extends Content {

    public String sourceUrl;
    public String url;
    public int seenCount;
}
