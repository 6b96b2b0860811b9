/*
 * An immutable pair of a found video's URL and its display label; DuplicateChecker compares only
 * the URL.
 */
package media.video.core.data.model;

/**
 * A video found on a page: its URL and a size or quality label.
 */
public class VideoInfo {
    private final String url;
    private final String size;

    public VideoInfo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
