package com.renvevel.allinone.videodownloader.tabbed;

import com.google.android.material.tabs.TabLayout;

/**
 * Handles tab selection changes in the TabLayout
 * Updates the ViewPager when a tab is selected
 */
class TabSelectionListener implements TabLayout.OnTabSelectedListener
{
    final Main_Tabbed activity;

    TabSelectionListener(Main_Tabbed activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // The pager moves first. The adapter's notifyDataSetChanged() is then called only when tab.getPosition() is 0 to 3; any
        // other value skips it.
        activity.viewPager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 0) {
            activity.pagerAdapter.notifyDataSetChanged();
        } else if (tab.getPosition() == 1) {
            activity.pagerAdapter.notifyDataSetChanged();
        } else if (tab.getPosition() == 2) {
            activity.pagerAdapter.notifyDataSetChanged();
        } else if (tab.getPosition() == 3) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }
}
