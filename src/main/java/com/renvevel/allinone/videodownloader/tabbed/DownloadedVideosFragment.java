/*
 * Shows the app's downloaded .mp4 videos in a list that a background task rebuilds each time the
 * fragment resumes. onCreateView inflates the layout, keeps the ListView and starts a banner ad
 * request. onResume then runs LoadVideosTask, which shows a progress dialog and reads the
 * VideoDownloader folder through VideoStorage off the main thread. It turns each .mp4 file into a
 * VideoItem with its duration from MediaUtils and hands the list back on the main thread. The task
 * and the fragment share videoList: the background step writes it, and onPostExecute wraps it in a
 * new VideoAdapter.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import common.browser.app.lib.adapter.VideoAdapter;
import common.browser.app.lib.model.VideoItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.util.MediaUtils;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Lists downloaded .mp4 files. The list is rebuilt from disk on every onResume() call, not only when the
 * view is created.
 */
public class DownloadedVideosFragment extends Fragment {
    /**
     * Replaced by a fresh list on each load that finds at least one file; it is written in
     * doInBackground and read in onPostExecute.
     */
    public ArrayList<VideoItem> videoList;
    public VideoAdapter adapter;
    public ListView listView;
    View rootView;
    private AdView adView;

    private void loadVideos() {
        new LoadVideosTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ftab1, container, false);

        // Kept so the task can set its adapter; onCreateView runs before onResume, so the view
        // exists when the first load finishes.
        listView = rootView.findViewById(R.id.listView);

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }

    /**
     * Runs in three steps: onPreExecute opens the dialog on the main thread, doInBackground builds
     * videoList, and onPostExecute gets null when a list was built or "OK" when there is nothing
     * to show.
     */
    class LoadVideosTask extends AsyncTask<Void, Void, String> {
        private ProgressDialog progressDialog;

        private LoadVideosTask() {}

        @Override
        public String doInBackground(Void... params) {
            File[] files = VideoStorage.getInstance(getActivity()).listVideos();

            try {
                // The files are ordered with FileModifiedComparator before filtering, so the built
                // list keeps that order.
                Arrays.sort(files, new FileModifiedComparator(this));

                // A non-null result tells onPostExecute to show the "No downloaded videos" toast
                // and clear the list.
                if (!(files.length > 0))
                    return "OK";

                videoList = new ArrayList<>();
                for (File f : files) {
                    // Directories and files whose extension is not mp4 are skipped; if no entry
                    // passes, videoList stays empty, null is returned and the adapter gets an
                    // empty list with no toast.
                    if (!f.isDirectory()) {
                        String fullName = f.getName();
                        String extension = VideoStorage.getExtension(fullName);

                        // The check ignores case, so "Clip.MP4" is accepted, but the VideoItem
                        // keeps "MP4" as written.
                        if (extension.toLowerCase().equals("mp4")) {
                            String name = VideoStorage.removeExtension(fullName);
                            String path = f.getPath();
                            // Duration is in milliseconds, or 0 when the file's metadata can't be
                            // read.
                            long duration = MediaUtils.getVideoDuration(getActivity(), Uri.fromFile(new File(path)));
                            Date lastModified = VideoStorage.getLastModified(path);

                            videoList.add(new VideoItem(name, extension, path, duration, lastModified));
                        }

                    }
                }
            } catch (Exception e) {
                // A missing listing or a failed read is printed and reported as "no files".
                e.printStackTrace();
                return "OK";
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // The dialog was opened in onPreExecute; it is closed before either outcome is
                // shown.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (result != null) {
                    // Rows from an earlier load are cleared, since their files are gone.
                    listView.setAdapter(null);
                    Toast.makeText(getActivity(), "No downloaded videos", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new adapter is built on each load rather than the old one being updated.
                adapter = new VideoAdapter(getContext(), videoList);
                listView.setAdapter(adapter);

            } catch (Exception e) {
                // A failure here is only printed; the list keeps whatever adapter it had.
                e.printStackTrace();
            }

        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }
}
