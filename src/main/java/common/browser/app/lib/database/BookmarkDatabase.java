/*
 * Keeps history and bookmarks as rows of one SQLite table, told apart by the type column, behind
 * one instance for the whole process. getBookmarks and getHistory share one query that filters by
 * type and sorts by the autoincrement id. clearHistory removes only type 0 rows, so bookmarks
 * survive it.
 */
package common.browser.app.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import common.browser.app.lib.model.Bookmark;

/**
 * Bookmarks (type 1) and history (type 0) in one table, read back oldest first.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "bookmarks";
    /**
     * Built from the application context, so the shared instance never holds on to an activity.
     */
    private static BookmarkDatabase instance;

    private BookmarkDatabase(Context context) {
        // Schema version 1; because onUpgrade does nothing, raising the version would keep the old
        // table exactly as it is.
        super(context, "bookmarks.db", null, 1);
    }

    public static synchronized BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids never repeat, even after deletes, so sorting by id gives insertion
        // order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id, or -1 when it could not be stored.
     */
    public long insert(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("title", bookmark.getTitle());
        values.put("url", bookmark.getUrl());
        values.put("type", bookmark.getType());
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public ArrayList<Bookmark> getBookmarks() {
        return query(1);
    }

    public ArrayList<Bookmark> getHistory() {
        return query(0);
    }

    public void clearHistory() {
        getWritableDatabase().delete(TABLE, "type = ?", new String[]{"0"});
    }

    private ArrayList<Bookmark> query(int type) {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        // Only title and url are read; the type is filled in from the argument, since every row
        // this returns has that type.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title", "url"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "id");
        while (cursor.moveToNext()) {
            bookmarks.add(new Bookmark(cursor.getString(0), cursor.getString(1), type));
        }
        cursor.close();
        return bookmarks;
    }
}
