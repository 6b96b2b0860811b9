/*
 * Shows the stored bookmarks as a list and returns the chosen entry's URL to the calling screen as
 * a result. onCreate sets the layout, then the up arrow, then setupList, which reads the bookmarks
 * once from the shared BookmarkDatabase instance. That one list backs the adapter, the click
 * handler and the empty check in onResume, so a row's position is its index in the list. A banner
 * ad is loaded after the list.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renvevel.allinone.videodownloader.R;

import common.browser.app.lib.adapter.BookmarkAdapter;
import common.browser.app.lib.database.BookmarkDatabase;
import common.browser.app.lib.model.Bookmark;

import java.util.ArrayList;
import java.util.Collections;

public class BookmarksActivity extends AppCompatActivity {
    private ListView listView;
    private BookmarkAdapter adapter;
    private BookmarkDatabase database;
    /**
     * Filled once in setupList; the adapter, the click listener and onResume all read this same
     * list object.
     */
    private ArrayList<Bookmark> bookmarks;
    private AdView adView;

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    //Loads the bookmarks, newest first, into the list view
    private void setupList() {
        listView = findViewById(R.id.listView);
        database = BookmarkDatabase.getInstance(this);
        bookmarks = database.getBookmarks();
        // The list is reversed in place before the adapter is built, so the adapter and the click
        // listener see the same order.
        Collections.reverse(bookmarks);
        adapter = new BookmarkAdapter(this, bookmarks);
        listView.setAdapter(adapter);
        // Choosing a row hands its URL back to MainActivity, which loads it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller must read the exact key resultUrlBookmarks; bookmarks.get(position)
                // matches the row because the adapter shows this same list.
                setResult(RESULT_OK, new Intent().putExtra("resultUrlBookmarks", bookmarks.get(position).getUrl()));
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupList and the ad lookup, since both find their views
        // in it.
        setContentView(R.layout.activity_listview);
        setupActionBar();
        setupList();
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

    @Override
    protected void onResume() {
        super.onResume();
        // bookmarks is set in onCreate, which runs before onResume, so it is not null here; the
        // notice shows on each resume while the list is empty.
        if (bookmarks.isEmpty()) {
            Toast.makeText(this, "No bookmark items", Toast.LENGTH_SHORT).show();
        }
    }

}
