package com.pelrarix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelrarix.fragment.LiveMazaFragment;
import com.pelrarix.fragment.MatchInfoFragment;
import com.pelrarix.fragment.ScoreCardFragment;
import com.pelrarix.utils.TabInfo;

import java.util.ArrayList;

/**
 * Tab listener that swaps the fragment inside the given container each time a tab is selected.
 */
public class LiveMazaTabsAdapter implements TabLayout.OnTabSelectedListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private TabLayout tabLayout;
    private Context context;
    private int frameLayout;
    private FragmentManager fragmentManager;
    private Fragment fragment;

    public LiveMazaTabsAdapter(Context context, FragmentManager manager,
                               TabLayout tabLayout, int frameLayout) {
        this.context = context;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
        this.fragmentManager = manager;
        // Registered before any tab is added, so the first tab added to an empty layout is
        // selected and reported here straight away, and its TabInfo must already be in mTabs.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Method to add tabs to tab layout like live maza, score card, match info tabs.
     *
     * @param tab  the tab to add
     * @param clss the fragment class of the tab
     * @param args the arguments passed to the tab's fragment
     */
    public void addTab(TabLayout.Tab tab, Class<?> clss, Bundle args) {
        String tag = (String) tab.getTag();

        TabInfo info = new TabInfo(tag, clss, args);
        // Stored before tabLayout.addTab so onTabSelected, which may fire during that call, can
        // read this tab's arguments by position.
        mTabs.add(info);

        tabLayout.addTab(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When the given tab is selected, swap in the desired fragment.
        int position = tab.getPosition();
        // Position 0 shows live updates, 1 match info and 2 the score card; tabs must be added in
        // that order.
        switch (position) {
            case 0:
                fragment = new LiveMazaFragment();
                break;
            case 1:
                fragment = new MatchInfoFragment();
                break;
            case 2:
                fragment = new ScoreCardFragment();
                break;

        }
        // mTabs is indexed by tab position, so each tab's args must have been added in the same
        // order as the tab itself.
        fragment.setArguments(mTabs.get(position).args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameLayout, fragment);
        // Allows the swap even after the activity has saved its state; the change may then be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Do Nothing
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Do Nothing
    }
}
