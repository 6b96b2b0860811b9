/*
 * Builds a list of downloaded mp4 videos from the files VideoStorage reports and shows it with
 * VideoAdapter. The scan runs in LoadVideosTask, started from onPostResume, so it repeats each
 * time the screen comes back to the foreground. onPreExecute shows a progress dialog on the UI
 * thread, doInBackground sorts the files and fills the activity's videos field off that thread,
 * and onPostExecute, back on the UI thread, dismisses the dialog and sets a new adapter. The
 * result string is the only signal between the halves: a non-null value means there is nothing to
 * show.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.util.MediaUtils;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import common.browser.app.lib.adapter.VideoAdapter;
import common.browser.app.lib.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

//Lists the downloaded mp4 videos
public class DownloadActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Written by the background task and read in onPostExecute, which runs only after
     * doInBackground has returned.
     */
    public ArrayList<VideoItem> videos;
    public VideoAdapter adapter;
    public ListView listView;

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    //Load the downloaded videos in the background
    private void loadVideos() {
        // An empty varargs array is passed because doInBackground takes no input.
        new LoadVideosTask().execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        setupActionBar();
        // The list stays empty until the first scan, started from onPostResume, finishes.
        listView = findViewById(R.id.listView);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Closes the screen when the home arrow is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //Reload the list every time the screen is resumed
    @Override
    public void onPostResume() {
        // onPostResume comes after onCreate, so listView is already set when the task uses it.
        super.onPostResume();
        loadVideos();
    }

    //Reads the downloaded videos while a progress dialog is shown
    class LoadVideosTask extends AsyncTask<Void, Void, String> {
        private ProgressDialog progressDialog;

        private LoadVideosTask() {
        }

        //Returns "OK" when there are no files, null otherwise
        @Override
        public String doInBackground(Void... voidArr) {
            File[] listVideos = VideoStorage.getInstance(DownloadActivity.this).listVideos();
            try {
                // The sort comes before the length check, so a null listing throws here and is
                // caught below.
                Arrays.sort(listVideos, new FileDateComparator(this));
                int length = listVideos.length;
                // With zero files the videos field keeps its earlier value, but onPostExecute
                // ignores it because the result is not null.
                if (length <= 0) {
                    return "OK";
                }
                // A fresh list for each scan, so entries from an earlier scan do not remain.
                DownloadActivity.this.videos = new ArrayList<>();
                for (File file : listVideos) {
                    // Directories and files whose extension is not mp4 in any case (mp4, MP4, Mp4)
                    // are skipped; if every file is skipped, the result is still null and an empty
                    // list is shown.
                    if (!file.isDirectory()) {
                        String name = file.getName();
                        String extension = VideoStorage.getExtension(name);
                        if (extension.toLowerCase().equals("mp4")) {
                            String baseName = VideoStorage.removeExtension(name);
                            String absolutePath = file.getPath();
                            // Duration and last-modified date are read for each file here, off the
                            // UI thread.
                            long videoDuration = MediaUtils.getVideoDuration(DownloadActivity.this, Uri.fromFile(new File(absolutePath)));
                            Date lastModified = VideoStorage.getLastModified(absolutePath);
                            DownloadActivity.this.videos.add(new VideoItem(baseName, extension, absolutePath, videoDuration, lastModified));
                        }
                    }
                }
            } catch (Exception exception) {
                // A missing listing or a failed read is printed and reported as "no files".
                exception.printStackTrace();
                return "OK";
            }
            // null means "show the list".
            return null;
        }

        //Hides the dialog, then either reports that there are no videos or shows the list
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The dialog is dismissed only while it still shows, so it is never dismissed
                // twice.
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                if (result != null) {
                    // Rows from an earlier load are cleared, since their files are gone.
                    DownloadActivity.this.listView.setAdapter(null);
                    Toast.makeText(DownloadActivity.this, "No downloaded videos", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new adapter wraps the list that the latest scan produced, rather than the old
                // adapter being updated.
                DownloadActivity.this.adapter = new VideoAdapter(DownloadActivity.this, DownloadActivity.this.videos);
                DownloadActivity.this.listView.setAdapter(DownloadActivity.this.adapter);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created here because onPreExecute runs on the UI thread before the background scan
            // starts.
            this.progressDialog = new ProgressDialog(DownloadActivity.this);
            this.progressDialog.setMessage(DownloadActivity.this.getString(R.string.loading));
            this.progressDialog.show();
        }
    }
}
