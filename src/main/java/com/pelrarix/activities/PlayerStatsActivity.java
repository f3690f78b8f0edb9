/*
 * Shows one player's batting and bowling record across the Test, one-day and T20 formats under two
 * tabs. The player name comes from the launching intent. serviceCallForPlayerStats sends that name
 * through PlayerStatsHttpClient, together with a fixed board key and the stored access token.
 * jsonResponseReceived parses the reply with Gson, turns each statistic into a row of three
 * strings, and stores the batting and bowling tables on the AppController singleton. Only after
 * that does initializeTabs build the Batting and Bowling tabs into the detailsFragment container.
 * With no connection, the tabs are built at once and nothing is fetched.
 */
package com.pelrarix.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.PlayerStatsTabsAdapter;
import com.pelrarix.application.AppController;
import com.pelrarix.fragment.BattingFragment;
import com.pelrarix.fragment.BowlingFragment;
import com.pelrarix.http.PlayerStatsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.playerStats.Batting;
import com.pelrarix.pojos.playerStats.BestInnings;
import com.pelrarix.pojos.playerStats.Bowling;
import com.pelrarix.pojos.playerStats.OneDay;
import com.pelrarix.pojos.playerStats.PlayerStatsResponse;
import com.pelrarix.pojos.playerStats.Stats;
import com.pelrarix.pojos.playerStats.T20;
import com.pelrarix.pojos.playerStats.Test;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Listens for the back icon and receives the reply to its own stats request.
 */
public class PlayerStatsActivity extends BaseActivity implements View.OnClickListener, HttpReqResCallBack {

    private ImageView ivBackArrow;
    private FrameLayout frameLayout;
    private TextView tvPlayerName, tvBatManHand;
    private TabLayout tabLayout;

    /**
     * Starts empty, so the request and the tabs adapter still get a string when the intent has no
     * extras.
     */
    private String playerName = "";
    private NetworkDetection networkDetection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.layout_player_stats);

        // Must run first: serviceCallForPlayerStats sends playerName and initializeTabs passes it
        // to the tabs adapter.
        getDataFromIntent();
        initializeUi();
        initializeListeners();
        serviceCallForPlayerStats();
    }

    private void getDataFromIntent() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // If the bundle exists but lacks this key, Bundle.getString returns null and replaces
            // the empty default.
            playerName = b.getString(getString(R.string.player_name));
        }
    }

    private void initializeUi() {
        ivBackArrow = findViewById(R.id.ivBackArrow);

        tvPlayerName = findViewById(R.id.tvPlayerName);
        tvBatManHand = findViewById(R.id.tvBatManHand);

        tabLayout = findViewById(R.id.tabLayout);
        frameLayout = findViewById(R.id.detailsFragment);

        networkDetection = new NetworkDetection();
    }

    private void initializeListeners() {
        ivBackArrow.setOnClickListener(this);
    }

    /**
     * Each tab's tag is the same string as its label. Both tabs get null arguments here;
     * playerName goes to the adapter's constructor instead, along with the detailsFragment
     * container id.
     */
    private void initializeTabs() {
        PlayerStatsTabsAdapter tabsAdapter = new PlayerStatsTabsAdapter(this, getSupportFragmentManager(), tabLayout,
                R.id.detailsFragment, playerName);

        tabsAdapter.addTab(tabLayout.newTab().setText(getResources().getString(R.string.batting)).setTag(getResources().getString(R.string.batting)), BattingFragment.class, null);
        tabsAdapter.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bowling)).setTag(getResources().getString(R.string.bowling)), BowlingFragment.class, null);
    }

    private void serviceCallForPlayerStats() {
        String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");

        boolean isMobileNetwork = networkDetection.isMobileNetworkAvailable(this);
        boolean isWifiNetwork = networkDetection.isWifiAvailable(this);
        // Either kind of connection is enough to send the request.
        if (isMobileNetwork || isWifiNetwork) {
            showProgressBar();
            Map<String, String> params = new HashMap<>();
            params.put("playerName", playerName);
            // The board key is fixed, so every lookup is made with the "icc" value.
            params.put("LEAGUE OR BOARD KEY", "icc");
            params.put("access_token", accessToken);

            PlayerStatsHttpClient playerStatsHttpClient = new PlayerStatsHttpClient(this);
            playerStatsHttpClient.callBack = this;
            playerStatsHttpClient.getJsonForType(params);
        } else {
            // Offline, the tabs are still built so the screen has its layout. No tables are stored
            // first and no progress bar is opened.
            initializeTabs();
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackArrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Handles only request type 8 and closes the progress bar after any such reply. The lint
     * suppression covers the concatenated style text set on tvBatManHand.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void jsonResponseReceived(String result, int status, int requestType) {
        if (requestType == 8) {
            // A body starting with "<html>" or "<!DOCTYPE" is a page rather than JSON. It gets the
            // error toast instead of going to Gson, and this check comes before the status check.
            if (result != null && !result.startsWith("<html>") && !result.startsWith("<!DOCTYPE")) {
                // Any status other than 200 shows a toast and leaves the tabs unbuilt.
                if (status == 200) {
                    Gson gson = new Gson();
                    PlayerStatsResponse playerStatsResponse = gson.fromJson(result, PlayerStatsResponse.class);

                    if (playerStatsResponse != null) {
                        // The card name, both style lists and the stats all come from the same
                        // player object in the response data.
                        String playerCardName = playerStatsResponse.getData().getPlayer().getCardName();
                        List<String> battingStyles = playerStatsResponse.getData().getPlayer().getBattingStyles();
                        List<String> bowlingStyles = playerStatsResponse.getData().getPlayer().getBowlingStyles();

                        Stats allStats = playerStatsResponse.getData().getPlayer().getStats();
                        // A format, or a batting, bowling or best-innings part, that the player has
                        // no record in is read as an empty one, so its column shows "--".
                        Test testStats = allStats.getTest() != null ? allStats.getTest() : new Test();
                        OneDay oneDayStats = allStats.getOneDay() != null ? allStats.getOneDay() : new OneDay();
                        T20 t20Stats = allStats.getT20() != null ? allStats.getT20() : new T20();
                        // All placeholders are filled in before any row is built, so every
                        // getBatting(), getBowling() and getBestInnings() chain below reaches an
                        // object.
                        if (testStats.getBatting() == null) testStats.setBatting(new Batting());
                        if (oneDayStats.getBatting() == null) oneDayStats.setBatting(new Batting());
                        if (t20Stats.getBatting() == null) t20Stats.setBatting(new Batting());
                        if (testStats.getBowling() == null) testStats.setBowling(new Bowling());
                        if (oneDayStats.getBowling() == null) oneDayStats.setBowling(new Bowling());
                        if (t20Stats.getBowling() == null) t20Stats.setBowling(new Bowling());
                        if (testStats.getBowling().getBestInnings() == null) testStats.getBowling().setBestInnings(new BestInnings());
                        if (oneDayStats.getBowling().getBestInnings() == null) oneDayStats.getBowling().setBestInnings(new BestInnings());
                        if (t20Stats.getBowling().getBestInnings() == null) t20Stats.getBowling().setBestInnings(new BestInnings());

                        // LinkedHashMap keeps insertion order, so rows come out in the order they
                        // are put here: bowling from matches down to economy, batting from matches
                        // down to not-outs. Every row list gets exactly three values, in the order
                        // Test, one-day, T20.
                        LinkedHashMap<String, LinkedList<String>> battingMap = new LinkedHashMap<>();
                        LinkedHashMap<String, LinkedList<String>> bowlingMap = new LinkedHashMap<>();

                        LinkedList<String> matchesList = new LinkedList<>();
                        // Example: 10 Test, 50 one-day and 30 T20 bowling matches give the row
                        // ["10", "50", "30"] under the matches label.
                        matchesList.add(String.valueOf(testStats.getBowling().getMatches()));
                        matchesList.add(String.valueOf(oneDayStats.getBowling().getMatches()));
                        matchesList.add(String.valueOf(t20Stats.getBowling().getMatches()));
                        // Row labels are read from string resources, so they follow the app's
                        // localized text; the same labels key both maps without clashing because
                        // the maps are separate.
                        bowlingMap.put(getString(R.string.matches), matchesList);

                        LinkedList<String> inningsList = new LinkedList<>();
                        inningsList.add(String.valueOf(testStats.getBowling().getInnings()));
                        inningsList.add(String.valueOf(oneDayStats.getBowling().getInnings()));
                        inningsList.add(String.valueOf(t20Stats.getBowling().getInnings()));
                        bowlingMap.put(getString(R.string.innings), inningsList);

                        LinkedList<String> wicketsList = new LinkedList<>();
                        wicketsList.add(String.valueOf(testStats.getBowling().getWickets()));
                        wicketsList.add(String.valueOf(oneDayStats.getBowling().getWickets()));
                        wicketsList.add(String.valueOf(t20Stats.getBowling().getWickets()));
                        bowlingMap.put(getString(R.string.wickets), wicketsList);

                        LinkedList<String> fiveWicketsList = new LinkedList<>();
                        fiveWicketsList.add(String.valueOf(testStats.getBowling().getFiveWickets()));
                        fiveWicketsList.add(String.valueOf(oneDayStats.getBowling().getFiveWickets()));
                        fiveWicketsList.add(String.valueOf(t20Stats.getBowling().getFiveWickets()));
                        bowlingMap.put(getString(R.string.five_wickets), fiveWicketsList);

                        LinkedList<String> tenWicketsList = new LinkedList<>();
                        tenWicketsList.add(String.valueOf(testStats.getBowling().getTenWickets()));
                        tenWicketsList.add(String.valueOf(oneDayStats.getBowling().getTenWickets()));
                        tenWicketsList.add(String.valueOf(t20Stats.getBowling().getTenWickets()));
                        bowlingMap.put(getString(R.string.ten_wickets), tenWicketsList);

                        LinkedList<String> fourWicketsList = new LinkedList<>();
                        fourWicketsList.add(String.valueOf(testStats.getBowling().getFourWickets()));
                        fourWicketsList.add(String.valueOf(oneDayStats.getBowling().getFourWickets()));
                        fourWicketsList.add(String.valueOf(t20Stats.getBowling().getFourWickets()));
                        bowlingMap.put(getString(R.string.four_wickets), fourWicketsList);

                        LinkedList<String> runsList = new LinkedList<>();
                        runsList.add(String.valueOf(testStats.getBowling().getRuns()));
                        runsList.add(String.valueOf(oneDayStats.getBowling().getRuns()));
                        runsList.add(String.valueOf(t20Stats.getBowling().getRuns()));
                        bowlingMap.put(getString(R.string.runs), runsList);

                        LinkedList<String> ballsList = new LinkedList<>();
                        ballsList.add(String.valueOf(testStats.getBowling().getBalls()));
                        ballsList.add(String.valueOf(oneDayStats.getBowling().getBalls()));
                        ballsList.add(String.valueOf(t20Stats.getBowling().getBalls()));
                        bowlingMap.put(getString(R.string.balls), ballsList);

                        LinkedList<String> averageList = new LinkedList<>();
                        averageList.add(String.valueOf(testStats.getBowling().getAverage()));
                        averageList.add(String.valueOf(oneDayStats.getBowling().getAverage()));
                        averageList.add(String.valueOf(t20Stats.getBowling().getAverage()));
                        bowlingMap.put(getString(R.string.average), averageList);

                        LinkedList<String> strikeRateList = new LinkedList<>();
                        strikeRateList.add(String.valueOf(testStats.getBowling().getStrikeRate()));
                        strikeRateList.add(String.valueOf(oneDayStats.getBowling().getStrikeRate()));
                        strikeRateList.add(String.valueOf(t20Stats.getBowling().getStrikeRate()));
                        bowlingMap.put(getString(R.string.strike_rate), strikeRateList);

                        LinkedList<String> bestInningsList = new LinkedList<>();
                        // The best-innings row shows the runs figure of each format's BestInnings
                        // object.
                        bestInningsList.add(String.valueOf(testStats.getBowling().getBestInnings().getRuns()));
                        bestInningsList.add(String.valueOf(oneDayStats.getBowling().getBestInnings().getRuns()));
                        bestInningsList.add(String.valueOf(t20Stats.getBowling().getBestInnings().getRuns()));
                        bowlingMap.put(getString(R.string.best_innings), bestInningsList);

                        LinkedList<String> economyList = new LinkedList<>();
                        economyList.add(String.valueOf(testStats.getBowling().getEconomy()));
                        economyList.add(String.valueOf(oneDayStats.getBowling().getEconomy()));
                        economyList.add(String.valueOf(t20Stats.getBowling().getEconomy()));
                        bowlingMap.put(getString(R.string.economy), economyList);

                        // A new list is needed for each reused name. The earlier list object is
                        // already stored in bowlingMap, so adding to it would append batting
                        // values to the bowling row, making it six entries long.
                        matchesList = new LinkedList<>();
                        matchesList.add(String.valueOf(testStats.getBatting().getMatches()));
                        matchesList.add(String.valueOf(oneDayStats.getBatting().getMatches()));
                        matchesList.add(String.valueOf(t20Stats.getBatting().getMatches()));
                        battingMap.put(getString(R.string.matches), matchesList);

                        inningsList = new LinkedList<>();
                        inningsList.add(String.valueOf(testStats.getBatting().getInnings()));
                        inningsList.add(String.valueOf(oneDayStats.getBatting().getInnings()));
                        inningsList.add(String.valueOf(t20Stats.getBatting().getInnings()));
                        battingMap.put(getString(R.string.innings), inningsList);

                        LinkedList<String> hundredsList = new LinkedList<>();
                        hundredsList.add(String.valueOf(testStats.getBatting().getHundreds()));
                        hundredsList.add(String.valueOf(oneDayStats.getBatting().getHundreds()));
                        hundredsList.add(String.valueOf(t20Stats.getBatting().getHundreds()));
                        battingMap.put(getString(R.string.hundreds), hundredsList);

                        LinkedList<String> fiftiesList = new LinkedList<>();
                        fiftiesList.add(String.valueOf(testStats.getBatting().getFifties()));
                        fiftiesList.add(String.valueOf(oneDayStats.getBatting().getFifties()));
                        fiftiesList.add(String.valueOf(t20Stats.getBatting().getFifties()));
                        battingMap.put(getString(R.string.fifties), fiftiesList);

                        LinkedList<String> foursList = new LinkedList<>();
                        foursList.add(String.valueOf(testStats.getBatting().getFours()));
                        foursList.add(String.valueOf(oneDayStats.getBatting().getFours()));
                        foursList.add(String.valueOf(t20Stats.getBatting().getFours()));
                        battingMap.put(getString(R.string.fours), foursList);

                        LinkedList<String> sixesList = new LinkedList<>();
                        sixesList.add(String.valueOf(testStats.getBatting().getSixes()));
                        sixesList.add(String.valueOf(oneDayStats.getBatting().getSixes()));
                        sixesList.add(String.valueOf(t20Stats.getBatting().getSixes()));
                        battingMap.put(getString(R.string.sixes), sixesList);

                        runsList = new LinkedList<>();
                        runsList.add(String.valueOf(testStats.getBatting().getRuns()));
                        runsList.add(String.valueOf(oneDayStats.getBatting().getRuns()));
                        runsList.add(String.valueOf(t20Stats.getBatting().getRuns()));
                        battingMap.put(getString(R.string.runs), runsList);

                        ballsList = new LinkedList<>();
                        ballsList.add(String.valueOf(testStats.getBatting().getBalls()));
                        ballsList.add(String.valueOf(oneDayStats.getBatting().getBalls()));
                        ballsList.add(String.valueOf(t20Stats.getBatting().getBalls()));
                        battingMap.put(getString(R.string.balls), ballsList);

                        averageList = new LinkedList<>();
                        averageList.add(String.valueOf(testStats.getBatting().getAverage()));
                        averageList.add(String.valueOf(oneDayStats.getBatting().getAverage()));
                        averageList.add(String.valueOf(t20Stats.getBatting().getAverage()));
                        battingMap.put(getString(R.string.average), averageList);

                        strikeRateList = new LinkedList<>();
                        strikeRateList.add(String.valueOf(testStats.getBatting().getStrikeRate()));
                        strikeRateList.add(String.valueOf(oneDayStats.getBatting().getStrikeRate()));
                        strikeRateList.add(String.valueOf(t20Stats.getBatting().getStrikeRate()));
                        battingMap.put(getString(R.string.strike_rate), strikeRateList);

                        LinkedList<String> highScoreList = new LinkedList<>();
                        highScoreList.add(String.valueOf(testStats.getBatting().getHighScore()));
                        highScoreList.add(String.valueOf(oneDayStats.getBatting().getHighScore()));
                        highScoreList.add(String.valueOf(t20Stats.getBatting().getHighScore()));
                        battingMap.put(getString(R.string.high_score), highScoreList);

                        LinkedList<String> notOutList = new LinkedList<>();
                        notOutList.add(String.valueOf(testStats.getBatting().getNotOuts()));
                        notOutList.add(String.valueOf(oneDayStats.getBatting().getNotOuts()));
                        notOutList.add(String.valueOf(t20Stats.getBatting().getNotOuts()));
                        battingMap.put(getString(R.string.not_outs), notOutList);

                        // Both tables are stored on the application-wide AppController before
                        // initializeTabs runs below.
                        AppController.getInstance().setMapOfBattingValues(battingMap);
                        AppController.getInstance().setMapOfBowlingValues(bowlingMap);

                        // TextUtils.join puts a comma with no space between styles. For example,
                        // batting ["A"] and bowling ["B", "C"] give "A | B,C" in tvBatManHand.
                        String battingStylesString = TextUtils.join(",", battingStyles);
                        String bowlingStylesString = TextUtils.join(",", bowlingStyles);

                        tvPlayerName.setText(playerCardName);
                        tvBatManHand.setText(battingStylesString + " | " + bowlingStylesString);
                    } else {
                        Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every 200 reply, even when parsing gave null and a toast was shown,
                    // so the tabs still appear then.
                    initializeTabs();
                } else {
                    Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
            }
            // Closes the bar opened in serviceCallForPlayerStats for every type-8 outcome,
            // including the HTML and non-200 cases.
            closeProgressbar();
        }
    }
}
