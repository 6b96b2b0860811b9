package com.renvevel.allinone.videodownloader.tabbed;

import com.google.android.material.tabs.TabLayout;

/**
 * Handles tab selection changes in the TabLayout
 * Updates the ViewPager when a tab is selected
 */
class TabSelectionListener implements TabLayout.c_2
{
    final Main_Tabbed activity;

    TabSelectionListener(Main_Tabbed activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab)
    {

    }

    @Override
    public void b(TabLayout.Tab tab)
    {
        // The pager moves first. The adapter's b() is then called only when tab.c() is 0 to 3; any
        // other value skips it.
        activity.viewPager.setCurrentItem(tab.c());
        if (tab.c() == 0) {
            activity.pagerAdapter.b();
        } else if (tab.c() == 1) {
            activity.pagerAdapter.b();
        } else if (tab.c() == 2) {
            activity.pagerAdapter.b();
        } else if (tab.c() == 3) {
            activity.pagerAdapter.b();
        }
    }

    @Override
    public void c(TabLayout.Tab tab)
    {

    }
}
