package com.pelrarix.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Application subclass whose single running instance doubles as a process-wide holder for the
 * toolbar title view and the player batting and bowling maps shared between screens.
 */
public class AppController extends MultiDexApplication {

    public static final String TAG = "AppController";

    /**
     * instance of AppController
     */
    private static AppController mInstance;

    /**
     * Variable to show title in Toolbar
     */
    private TextView tvActionBarTitle;

    /**
     * Map for storing batting values of player
     */
    private LinkedHashMap<String, LinkedList<String>> mapOfBattingValues = new LinkedHashMap<>();

    /**
     * Map for storing bowling values of player
     */
    private LinkedHashMap<String, LinkedList<String>> mapOfBowlingValues = new LinkedHashMap<>();

    /**
     * MARK :- This method will return the app controller instance.
     */
    public static synchronized AppController getInstance() {
        // Null until onCreate has run, so callers must not use this from code that runs before the
        // application is created.
        return mInstance;
    }

    /**
     * MARK :- This method is used to initialize application params. This method will always
     * called first.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after super.onCreate so getInstance returns this object for the rest of the
        // process.
        mInstance = this;
    }

    /**
     * MARK :- This method is used to attach application base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loadable before onCreate or
        // any other class code runs.
        MultiDex.install(this);
    }

    /**
     * MARK :- Below method will return the Action bar title view.
     *
     * @param - NA.
     * @return - TextView.
     */
    public TextView getTvActionBarTitle() {
        return tvActionBarTitle;
    }

    public void setTvActionBarTitle(TextView tvActionBarTitle) {
        this.tvActionBarTitle = tvActionBarTitle;
    }

    public LinkedHashMap<String, LinkedList<String>> getMapOfBattingValues() {
        return mapOfBattingValues;
    }

    /**
     * Replaces the map reference; fragments that already read the old map keep showing its
     * contents.
     */
    public void setMapOfBattingValues(LinkedHashMap<String, LinkedList<String>> mapOfBattingValues) {
        this.mapOfBattingValues = mapOfBattingValues;
    }

    public LinkedHashMap<String, LinkedList<String>> getMapOfBowlingValues() {
        return mapOfBowlingValues;
    }

    public void setMapOfBowlingValues(LinkedHashMap<String, LinkedList<String>> mapOfBowlingValues) {
        this.mapOfBowlingValues = mapOfBowlingValues;
    }
}
