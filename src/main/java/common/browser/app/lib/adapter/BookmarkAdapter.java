/*
 * Binds Bookmark rows into the platform's two-line list item, with the title in text1 and the URL
 * in text2.
 */
package common.browser.app.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import common.browser.app.lib.model.Bookmark;

/**
 * One row a page: its title above its URL.
 */
public class BookmarkAdapter extends ArrayAdapter<Bookmark> {

    public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
        super(context, android.R.layout.simple_list_item_2, bookmarks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; both texts are set on every call, so nothing
        // from its earlier item shows through.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // ArrayAdapter reads from the list it was given, so changes to that list appear after
        // notifyDataSetChanged.
        Bookmark bookmark = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(bookmark.getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(bookmark.getUrl());
        return row;
    }
}
