/*
 * Swaps the fragment in a container when a tab is picked: position 0 shows batting stats and
 * position 1 shows bowling stats. Each fragment gets the player name in a Bundle keyed by a string
 * resource. The constructor registers the adapter as the TabLayout's selection listener, and
 * addTab records a TabInfo before adding the tab. Reselecting or leaving a tab does nothing, and
 * commits allow state loss, so a switch after the state has been saved does not throw.
 */
package com.pelrarix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelrarix.R;
import com.pelrarix.fragment.BattingFragment;
import com.pelrarix.fragment.BowlingFragment;
import com.pelrarix.utils.TabInfo;

import java.util.ArrayList;

public class PlayerStatsTabsAdapter implements TabLayout.OnTabSelectedListener {

    /**
     * Holds one TabInfo per addTab call, in the order the tabs were added.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private TabLayout tabLayout;
    private Context context;
    private int frameLayout;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Passed to whichever stats fragment is shown.
     */
    private String playerName;

    public PlayerStatsTabsAdapter(Context context, FragmentManager manager,
                               TabLayout tabLayout, int frameLayout, String playerName) {
        this.context = context;
        this.tabLayout = tabLayout;
        this.playerName = playerName;
        this.frameLayout = frameLayout;
        this.fragmentManager = manager;
        // Registered before any tabs exist, so selecting the first tab as it is added already
        // reaches onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Method to add tabs to tab layout like batting, Bowling tabs.
     *
     * @param tab  the tab to add
     * @param clss the fragment class of the tab
     * @param args the arguments of the tab
     */
    public void addTab(TabLayout.Tab tab, Class<?> clss, Bundle args) {
        String tag = (String) tab.getTag();

        TabInfo info = new TabInfo(tag, clss, args);
        mTabs.add(info);

        tabLayout.addTab(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When the given tab is selected, swap in the desired fragment.
        int position = tab.getPosition();
        switch (position) {
            case 0:
                fragment = new BattingFragment();
                break;
            case 1:
                fragment = new BowlingFragment();
                break;
        }
        // A new Bundle is built on each selection, keyed by the player_name string resource; the
        // fragment must read that same key.
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.player_name), playerName);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container, so only one stats fragment is
        // shown at a time.
        fragmentTransaction.replace(frameLayout, fragment);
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
