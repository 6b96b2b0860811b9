/*
 * Supplies the pager's fragments by position: 0 browser, 1 bookmarks, 2 downloaded videos, 3
 * history.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set once in the constructor and reported unchanged by getCount().
     */
    int pageCount;

    public TabPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and positions outside 0 to 3 return null, so pageCount
        // above 4 would hand the pager a null item.
        switch (position) {
            case 0:
                return new BrowserFragment();
            case 1:
                return new BookmarksFragment();
            case 2:
                return new DownloadedVideosFragment();
            case 3:
                return new HistoryFragment();
            default:
                return null;
        }
    }

}
