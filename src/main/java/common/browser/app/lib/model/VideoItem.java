/*
 * An immutable description of one saved video file, used for VideoAdapter's rows.
 */
package common.browser.app.lib.model;

import java.util.Date;

/**
 * A downloaded .mp4 file (its extension is given but not kept): its name without extension, its
 * path, duration in milliseconds and the date it was last changed.
 */
public class VideoItem {
    private final String name;
    private final String path;
    private final long duration;
    /**
     * The Date reference is stored and returned as is, so a caller that changes it changes this
     * item too.
     */
    private final Date date;

    public VideoItem(String name, String extension, String path, long duration, Date date) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public Date getDate() {
        return date;
    }
}
