/*
 * Binds VideoItem rows into row_video: a thumbnail taken from the file itself, the name,
 * MediaUtils' duration text, and the last-changed date.
 */
package common.browser.app.lib.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.util.MediaUtils;

import java.text.DateFormat;
import java.util.ArrayList;

import common.browser.app.lib.model.VideoItem;

/**
 * One row a downloaded video: thumbnail, name, duration and date.
 */
public class VideoAdapter extends ArrayAdapter<VideoItem> {

    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        super(context, R.layout.row_video, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; every one of its four views is set again below, so nothing
        // carries over from its previous item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_video, parent, false);
        // Each bind decodes a frame from the file at the item's path with MINI_KIND, the smaller
        // platform thumbnail size, and formats the Date in DateFormat's default date-time style
        // for the device locale.
        VideoItem video = getItem(position);
        ((ImageView) row.findViewById(R.id.thumbnail)).setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        ((TextView) row.findViewById(R.id.name)).setText(video.getName());
        ((TextView) row.findViewById(R.id.duration)).setText(MediaUtils.formatDuration(video.getDuration()));
        ((TextView) row.findViewById(R.id.date)).setText(DateFormat.getDateTimeInstance().format(video.getDate()));
        return row;
    }
}
