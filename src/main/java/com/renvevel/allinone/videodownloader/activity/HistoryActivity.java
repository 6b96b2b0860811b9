/*
 * Shows the browsing history from the shared BookmarkDatabase instance and returns the chosen
 * entry's URL as a result under resultUrlHistory. The history list is loaded once in onCreate and
 * reversed in place. The same list object backs the adapter, the click handler and the empty check
 * in onResume. The menu's clear action removes the stored history and then empties that list in
 * place, so the adapter, which holds the same list, redraws with no rows.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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

//Lists the browsing history
public class HistoryActivity extends AppCompatActivity {
    private AdView adView;
    private ListView listView;
    private BookmarkDatabase database;
    private ArrayList<Bookmark> history;
    private BookmarkAdapter adapter;

    //Clears the stored history and the shown list
    private void clearHistory() {
        // The database is cleared first, then the in-memory list; clearing in place instead of
        // replacing the list keeps the adapter's reference valid, and notifyDataSetChanged makes
        // the view redraw.
        database.clearHistory();
        history.clear();
        adapter.notifyDataSetChanged();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    //Loads the history, newest first, into the list view
    private void setupList() {
        listView = findViewById(R.id.listView);
        database = BookmarkDatabase.getInstance(this);
        history = database.getHistory();
        // The reverse is done in place, so the adapter built next and the click listener share the
        // same order and a row's position equals its index.
        Collections.reverse(history);
        adapter = new BookmarkAdapter(this, history);
        listView.setAdapter(adapter);
        // Choosing a row hands its URL back to MainActivity, which loads it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key resultUrlHistory differs from the bookmarks screen's key, so a caller
                // can tell the two results apart.
                setResult(RESULT_OK, new Intent().putExtra("resultUrlHistory", history.get(position).getUrl()));
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        setupActionBar();
        setupList();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // Returning true makes the menu, with its clear action, appear.
        return true;
    }

    //Home closes the screen, the clear action empties the history
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_clear) {
            clearHistory();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a clear, this notice appears only on the next resume, not at once.
        if (history.isEmpty()) {
            Toast.makeText(this, "No history items", Toast.LENGTH_SHORT).show();
        }
    }
}
