package com.pelrarix.utils;

import android.os.Bundle;

/**
 * One tab of a tab adapter: its tag, fragment class and fragment arguments.
 */
public class TabInfo {

    public final String tag;
    public final Class<?> clss;
    public final Bundle args;

    /**
     * Stores the references as given; args is not copied, so later changes to it show here.
     */
    public TabInfo(String tag, Class<?> clss, Bundle args) {
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }
}
