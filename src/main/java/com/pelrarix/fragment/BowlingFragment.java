package com.pelrarix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.application.AppController;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Shows one row per bowling stat, with Test, ODI and T20 columns, from the map shared through
 * AppController.
 */
public class BowlingFragment extends BaseFragment {

   /* Variables used in Bowling fragment*/
    private LinearLayout llScoreContainer;

    /* Linked hash map for storing the Test, ODI and T20 values corresponding
       to each title*/
    private LinkedHashMap<String, LinkedList<String>> mapOfBowlingValues = new LinkedHashMap<>();

    /* List used to store the keys of the map*/
    private LinkedList<String> listOfKeyNames;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bowling_fragment, container, false);
        getDataFromIntent();
        initializeUi(view);
        prepareResults();
        return view;
    }

    /**
     * MARK :- This method receives the maps in fragment using AppController
     *
     * @param - NA.
     * @return - NA.
     */
    private void getDataFromIntent() {
        // Reads the shared map, so its rows show whatever was last stored before this view was
        // created.
        mapOfBowlingValues = AppController.getInstance().getMapOfBowlingValues();
        // Keys are copied in the map's insertion order, which sets the order of the rows.
        listOfKeyNames = new LinkedList<>(mapOfBowlingValues.keySet());
    }

    /**
     * MARK :- This method will initialize all the views.
     *
     * @param view.
     */
    private void initializeUi(View view) {
        llScoreContainer = view.findViewById(R.id.llScoreContainer);
    }

    /**
     * MARK :- This method is used to get the bowling results
     *
     * @param - NA.
     * @return - NA.
     */
    private void prepareResults() {
        // Adds one row per key; an empty map leaves the container empty.
        for (int i = 0; i < listOfKeyNames.size(); i++) {
            // Create the bowling values
            initializeScoreView(listOfKeyNames.get(i), mapOfBowlingValues.get(listOfKeyNames.get(i)));
        }
    }

    /**
     * MARK :- This method will inflate the score row at run time and set respective
     * values.
     *
     * @param title,scoreList.
     * @return - NA.
     */
    private void initializeScoreView(String title, LinkedList<String> scoreList) {
        // Uses the same row layout as batting, with a null parent, so root layout parameters are
        // not applied.
        @SuppressLint("InflateParams") View relativeLayout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_scrore_items, null);
        TextView tvTitle = relativeLayout.findViewById(R.id.tvTitle);
        TextView tvTest = relativeLayout.findViewById(R.id.tvTest);
        TextView tvODI = relativeLayout.findViewById(R.id.tvODI);
        TextView tvT20 = relativeLayout.findViewById(R.id.tvT20);
        tvTitle.setText(title);
        // Each list needs at least three entries, for Test, ODI and T20 in that order. The text
        // "null" in any case shows as "--", and a real null entry throws.
        if (!scoreList.get(0).equalsIgnoreCase("null")) {
            tvTest.setText(scoreList.get(0));
        } else {
            tvTest.setText("--");
        }
        if (!scoreList.get(1).equalsIgnoreCase("null")) {
            tvODI.setText(scoreList.get(1));
        } else {
            tvODI.setText("--");
        }
        if (!scoreList.get(2).equalsIgnoreCase("null")) {
            tvT20.setText(scoreList.get(2));
        } else {
            tvT20.setText("--");
        }
        llScoreContainer.addView(relativeLayout);
    }
}
