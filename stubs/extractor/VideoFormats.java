package extractor;

import java.util.Map;

/**
 * Part of the small replacement for the video page extractor the app calls (no registry serves
 * it): the stream URL of each quality a page offers, keyed by quality such as "720p".
 */
public class VideoFormats {
    private final Map<String, String> formats;

    public VideoFormats(Map<String, String> formats) {
        this.formats = formats;
    }

    public Map<String, String> getFormats() {
        return formats;
    }
}
