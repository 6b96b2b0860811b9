/*
 * Shows the history entries from BookmarkDatabase in a list, with a banner ad and a menu action
 * that wipes them. onCreateView loads the entries once through setupList, and onResume only warns
 * with a toast when that list is empty. Entries added while the fragment lives therefore appear
 * only after its view is rebuilt. The database, the historyItems list and the adapter are tied
 * together: the adapter shows that very list, so clearing the list and notifying the adapter
 * empties the screen.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
 * Shows the entries from BookmarkDatabase in the reverse of the order getHistory returns them.
 */
public class HistoryFragment extends Fragment {
    View rootView;
    private ListView listView;
    private AdView adView;
    private BookmarkDatabase historyManager;
    private BookmarkAdapter adapter;
    /**
     * The same list object the adapter displays; clearHistory changes it in place rather than
     * replacing it.
     */
    private ArrayList<Bookmark> historyItems;

    /**
     * Clears the stored history first, then the shared in-memory list, then tells the adapter, so
     * the emptied list is what gets redrawn.
     */
    private void clearHistory() {
        historyManager.clearHistory();
        historyItems.clear();
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        listView = rootView.findViewById(R.id.listView);
        historyManager = BookmarkDatabase.getInstance(getContext());
        historyItems = historyManager.getHistory();

        // Done in place before the adapter wraps the list: [a, b, c] from getHistory is shown as
        // c, b, a.
        Collections.reverse(historyItems);

        adapter = new BookmarkAdapter(getActivity(), historyItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // historyItems is set in setupList from onCreateView, so the view must exist before onResume()
        // runs.
        if (historyItems.isEmpty())
            Toast.makeText(getContext(), "No history items", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ftab1, container, false);

        setupList();

        //Advirtisements Code
        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items from this menu reach onOptionsItemSelected(), where action_clear wipes the history.
        inflater.inflate(R.menu.menu_history, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is matched but does nothing here; every item, handled or not, still goes to the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home)
            ;
        else if (item.getItemId() == R.id.action_clear)
            clearHistory();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the clear action never
        // appears.
        setHasOptionsMenu(true);
    }
}
