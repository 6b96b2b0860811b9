package com.renvevel.allinone.videodownloader.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import media.video.core.data.model.VideoInfo;

class FormatItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ArrayList<VideoInfo> formats;
    final androidx.appcompat.app.AlertDialog dialog;

    FormatItemClickListener(MainActivity activity, ArrayList<VideoInfo> formats, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.formats = formats;
        this.dialog = dialog;
    }

    @Override

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes formats directly, so the list shown must match its order. The dialog
        // is closed after the choice is passed on, and only if still showing.
        activity.showVideoOptions(formats.get(position));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
