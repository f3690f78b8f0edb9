/*
 * Fetches the odds each time the view is created. onCreateView reads the match key from the
 * fragment arguments, finds the views and sends the key with the stored access token through
 * MazaScoreHttpClient. jsonResponseReceived routes a usable reply to showMazaScore, which rebuilds
 * the rows inside the scroll view. Every other outcome goes to showError, which hides the scroll
 * view and puts the text in tvError. The progress bar shown for the request is closed after either
 * path, but only while the fragment is still attached.
 */
package com.pelrarix.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.http.MazaScoreHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.MazaScore.MazaScoreResponse;
import com.pelrarix.pojos.MazaScore.MazzScore;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Live tab of LiveMazaActivity: asks once for the live odds of the match in its arguments and
 * shows them as label and value rows, or the reply's message when the reply says it failed.
 */
public class LiveMazaFragment extends BaseFragment implements HttpReqResCallBack {

    private LinearLayout llMazaScoreContainer;
    private ScrollView scrollView;
    private TextView tvError;
    private NetworkDetection networkDetection;
    /**
     * Match key from the arguments; stays empty without arguments and becomes null when the
     * arguments lack the key entry.
     */
    private String matchKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_maza_fragment, container, false);
        getDataFromIntent();
        initializeUi(view);
        // Runs on every onCreateView, so a recreated view asks for the odds again.
        serviceCallForMazaScore();
        return view;
    }

    private void getDataFromIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchKey = bundle.getString(getString(R.string.key));
        }
    }

    private void initializeUi(View view) {
        llMazaScoreContainer = view.findViewById(R.id.llMazaScoreContainer);
        scrollView = view.findViewById(R.id.scrollView);
        tvError = view.findViewById(R.id.tvError);
        networkDetection = new NetworkDetection();
    }

    private void serviceCallForMazaScore() {
        // Without a network only a toast is shown, and the views keep the state the layout gives
        // them.
        if (networkDetection.isWifiAvailable(getActivity()) || networkDetection.isMobileNetworkAvailable(getActivity())) {
            showProgressBar();
            String accessToken = PreferenceConnector.readString(getActivity(), getString(R.string.access_token), "");
            Map<String, String> params = new HashMap<>();
            params.put("match_id", matchKey);
            params.put("access_token", accessToken);
            MazaScoreHttpClient mazaScoreHttpClient = new MazaScoreHttpClient(getActivity());
            mazaScoreHttpClient.callBack = this;
            mazaScoreHttpClient.getJsonForType(params);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Besides dropping late replies, the getActivity check keeps getString and the inflater lookup
     * below from running on a detached fragment.
     */
    @Override
    public void jsonResponseReceived(String response, int statusCode, int requestCode) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (requestCode == 5 && getActivity() != null) {
            if (response != null && statusCode == 200) {
                // Gson can return null, which the chain below sends to the generic status error; a
                // non-null reply without odds shows its own message instead.
                MazaScoreResponse mazaScoreResponse = new Gson().fromJson(response, MazaScoreResponse.class);
                // "Success" marks a reply with odds; any other Status carries its reason in Message.
                if (mazaScoreResponse != null && "Success".equalsIgnoreCase(mazaScoreResponse.getStatus())
                        && mazaScoreResponse.getMazzScore() != null) {
                    showMazaScore(mazaScoreResponse.getMazzScore());
                } else if (mazaScoreResponse != null) {
                    showError(mazaScoreResponse.getMessage());
                } else {
                    showError(getString(R.string.status_error));
                }
            } else {
                showError(getString(R.string.status_error));
            }
            closeProgressbar();
        }
    }

    /**
     * One row per value, in the layout_key_value rows that the match info tab uses.
     */
    private void showMazaScore(MazzScore mazzScore) {
        // A LinkedHashMap keeps the rows in the order they are put, so labels show in this fixed
        // order; two labels with the same text would collapse into one row.
        LinkedHashMap<String, String> mapOfValues = new LinkedHashMap<>();
        mapOfValues.put(getString(R.string.favourite_team), mazzScore.getFavouriteTeam());
        mapOfValues.put(getString(R.string.back_rate), mazzScore.getBackRate());
        mapOfValues.put(getString(R.string.lay_rate), mazzScore.getLayRate());
        mapOfValues.put(getString(R.string.session_over), mazzScore.getSessionOver());
        mapOfValues.put(getString(R.string.session_yes), mazzScore.getSessionYes());
        mapOfValues.put(getString(R.string.session_no), mazzScore.getSessionNo());
        mapOfValues.put(getString(R.string.last_updated), mazzScore.getLastUpdated());

        // Clearing first lets a second successful reply replace the rows rather than add to them.
        llMazaScoreContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int i = 0;
        for (Map.Entry<String, String> entry : mapOfValues.entrySet()) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly below.
            View rowView = inflater.inflate(R.layout.layout_key_value, llMazaScoreContainer, false);
            LinearLayout llContainerView = rowView.findViewById(R.id.llContainer);
            // Even rows light grey and odd rows white, as in the match info tab.
            llContainerView.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#F3F3F3" : "#FFFFFF"));
            TextView tvKey = rowView.findViewById(R.id.tvKey);
            TextView tvValue = rowView.findViewById(R.id.tvValue);
            tvKey.setText(entry.getKey());
            tvValue.setText(entry.getValue());
            llMazaScoreContainer.addView(rowView);
            // i counts rows for the colour choice; with seven rows, rows 0, 2, 4 and 6 are grey
            // and rows 1, 3 and 5 white.
            i++;
        }
        tvError.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        // Hides the rows but leaves them in the container; a later successful reply clears them
        // first.
        scrollView.setVisibility(View.GONE);
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
    }
}
