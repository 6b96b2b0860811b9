/*
 * Sets up the tabbed screen. A TabPagerAdapter sized by the TabLayout's tab count feeds the
 * ViewPager, and two listeners keep the tabs and the pager in step in both directions.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.renvevel.allinone.videodownloader.R;

public class Main_Tabbed extends AppCompatActivity {
    TabLayout tabLayout;
    TabItem tabItem1, tabItem2, tabItem3, tabItem4;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tabbed);
        tabLayout = findViewById(R.id.tablayout1);
        tabItem1 = findViewById(R.id.tab1);
        tabItem2 = findViewById(R.id.tab2);
        tabItem3 = findViewById(R.id.tab3);
        tabItem4 = findViewById(R.id.tab4);
        viewPager = findViewById(R.id.vpager);

        // The page count comes from the tabs declared in the layout, and the adapter builds
        // fragments only for positions 0 to 3. A fifth tab would therefore get a null fragment.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Tapping a tab moves the pager through TabSelectionListener, and the next line moves the
        // selected tab when the user swipes.
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
