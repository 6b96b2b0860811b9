/*
 * An immutable title, URL and type of a stored page row, as BookmarkDatabase writes and reads it.
 */
package common.browser.app.lib.model;

/**
 * A visited or bookmarked page; type 1 is a bookmark, 0 a history entry.
 */
public class Bookmark {
    private final String title;
    private final String url;
    /**
     * Values other than 0 and 1 are stored as given, but neither list query returns them.
     */
    private final int type;

    public Bookmark(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
