package com.renvevel.allinone.videodownloader.tabbed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import common.browser.app.lib.adapter.BookmarkAdapter;
import common.browser.app.lib.database.BookmarkDatabase;
import common.browser.app.lib.model.Bookmark;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renvevel.allinone.videodownloader.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class represents a list of bookmarks that shows up on a new tab
 */
public class BookmarksFragment extends Fragment {
    private ListView listView;
    private BookmarkDatabase bookmarkStore;

    private ArrayList<Bookmark> bookmarks;
    private BookmarkAdapter bookmarkAdapter;

    View rootView;
    private AdView adView;

    // Shows the stored bookmarks, newest first
    private void setupList() {
        listView = rootView.findViewById(R.id.listView);
        bookmarkStore = BookmarkDatabase.getInstance(getContext());
        bookmarks = bookmarkStore.getBookmarks();
        // The list is reversed in place, so the adapter receives the last stored bookmark first.
        Collections.reverse(bookmarks);
        this.bookmarkAdapter = new BookmarkAdapter(getActivity(), bookmarks);
        listView.setAdapter(bookmarkAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bookmarks is filled only by setupList from onCreateView, so this check needs that to
        // have run. The toast repeats each time onResume() runs while the list is empty.
        if (bookmarks.isEmpty())
            Toast.makeText(getContext(), "No bookmark items", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the bookmarks layout
        rootView = inflater.inflate(R.layout.fragment_ftab1, container, false);
        setupList();

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }
}
