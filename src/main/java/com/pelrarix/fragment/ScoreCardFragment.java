/*
 * Shows a live cricket score card for one match: a team header with scores, run rates and badges,
 * a strip of the balls in the current over, and four collapsible innings tables. onCreateView
 * reads the match key, binds the views, draws once from the match-details body cached in
 * preferences, then starts a Timer that posts a match-details request each second through a
 * Handler. jsonResponseReceived caches each good reply and redraws along the same steps
 * prepareResult uses. Both paths share field state (innings, over, battingTeam, ball keys, innings
 * totals, previousBallSize) and clear the innings containers before adding rows.
 */
package com.pelrarix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.pelrarix.R;
import com.pelrarix.http.BallByBallHttpClient;
import com.pelrarix.http.MatchDetailsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.MatchDetails.MatchDetailsResponse;
import com.pelrarix.utils.PreferenceConnector;
import com.pelrarix.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardFragment extends BaseFragment implements HttpReqResCallBack, View.OnClickListener
{
    private TextView tvMatchDetails, tvTeamOneName, tvTeamOneScore, tvTeamOneRunRate;
    private TextView tvTeamTwoName, tvTeamTwoScore, tvTeamTwoRunRate, tvError, tvCurrentOverScore;
    private TextView tvScoreNeeded, tvRequiredRunRate;
    private TextView tvInningsOneTeamAName, tvInningsOneTeamAScore;
    private TextView tvInningsOneTeamBName, tvInningsOneTeamBScore;
    private TextView tvInningsTwoTeamAName, tvInningsTwoTeamAScore;
    private TextView tvInningsTwoTeamBName, tvInningsTwoTeamBScore;
    private ImageView ivTeamOnePic, ivTeamTwoPic;
    private LinearLayout llBallByBallContainer, llInningsOneTeamA, llInningsOneTeamAContainer;
    private LinearLayout llInningsOneTeamB, llInningsOneTeamBContainer;
    private LinearLayout llInningsTwoTeamA, llInningsTwoTeamAContainer;
    private LinearLayout llInningsTwoTeamB, llInningsTwoTeamBContainer, llRequiredRunRate;
    private LinearLayout llThisOver;
    private ScrollView scrollView;
    /**
     * One flag per innings container, tracking whether onClick last showed it; all start false, so
     * the first tap on a header or its score label sets that container VISIBLE.
     */
    private boolean isInningsOneTeamAClicked, isInningsOneTeamBClicked, isInningsTwoTeamAClicked, isInningsTwoTeamBClicked;
    /**
     * name, matchKey and matchStatus start from the fragment arguments. innings is first set from
     * the last ball, but prepareScoreCards overwrites it with each batting-order entry's innings
     * number, and the batting and bowling row builders read it to find player stats, so it must be
     * set before those rows are built. The teamA2/teamB2 fields are filled only on the
     * second-innings header path, and requiredRunRate only in jsonResponseReceived.
     */
    private String name = "", matchKey = "", innings = "", teamA2Score = "", teamA2RunRate = "", teamB2Score = "", teamB2RunRate = "", requiredRunRate = "", battingTeam = "";
    /**
     * matchStatus is replaced by the card status on each successful draw. recentOver holds the
     * over number from the even slot of the recent_overs pair being scanned, so the odd slot after
     * it can be matched against over. currentInnings comes from the card's now block and picks the
     * 1ST INN / 2ND INN labels.
     */
    private String matchStatus = "", recentOver = "", currentInnings="";
    /**
     * Round text-drawable builder set up in initializeUi; initializeBallsUi uses it to draw one
     * labelled circle per ball.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    /**
     * Each entry is read as a [team, innings] pair such as ["b", "1"]; prepareScoreCards skips any
     * entry whose size is not 2.
     */
    private List<List<String>> listOfBattingOrderForDisplaying;
    /**
     * The card's balls object, keyed by ball key; prepareBallByBall looks up each key of
     * listOfBallKeys in it.
     */
    private JSONObject ballsJsonObject;
    /**
     * Keys of the balls in the current over, in the order recent_overs lists them; replaced by a
     * new list at the start of each draw.
     */
    private LinkedList<String> listOfBallKeys;
    /**
     * Totals of the innings whose table is being built, set just before its rows;
     * initializeExtrasScoreView and initializeRunsScoreView read extras and runs, so a table's
     * extras and total rows show the values of that same innings.
     */
    private Integer extras = 0, runs = 0 , wickets = 0;
    private String overs = "";
    /**
     * Dismissal text for the batter row being built; reset at the start of each row so a failed
     * lookup shows nothing instead of the previous batter's text.
     */
    private String outComment = "";
    /**
     * over is the last ball's over number, used to pick the matching recent_overs entry.
     * previousBallSize is the ball count last drawn in the strip; -1 matches no real count, so the
     * next draw redraws the strip.
     */
    private int over = 0 , previousBallSize = -1;
    /**
     * Polling timer; startPolling cancels any existing one before creating a new one, and
     * onDestroyView cancels it.
     */
    private Timer timer;
    private ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private boolean isPolling = false;
    /**
     * Scratch builder reused for the four second-innings header texts.
     */
    private StringBuilder stringBuilder;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Arguments are read first so matchKey is set before prepareResults starts polling, and
        // views are bound before anything is drawn into them.
        View view = inflater.inflate(R.layout.layout_score_card_fragment, container, false);
        getDataFromIntent();
        initializeUi(view);
        initializeListeners();
        // The new view's strip is empty, so the current over is drawn again.
        previousBallSize = -1;
        // Draws at once from the cached body, so earlier data shows before the first network reply
        // arrives.
        prepareResults();
        return view;
    }

    /**
     * Polling stops with the view; the next view starts it again.
     */
    @Override
    public void onDestroyView()
    {
        // Cancelling stops further ticks but not a Runnable already posted to the handler;
        // jsonResponseReceived checks getActivity() before drawing.
        timer.cancel();
        super.onDestroyView();
    }

    private void getDataFromIntent()
    {
        // Keys are looked up by resource string. Without arguments the fields keep their ""
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            name = bundle.getString(getString(R.string.name));
            matchKey = bundle.getString(getString(R.string.key));
            matchStatus = bundle.getString(getString(R.string.match_status));
        }
    }

    private void initializeUi(View view)
    {
        tvMatchDetails = view.findViewById(R.id.tvMatchDetails);
        tvTeamOneName = view.findViewById(R.id.tvTeamOneName);
        tvTeamOneScore = view.findViewById(R.id.tvTeamOneScore);
        tvTeamOneRunRate = view.findViewById(R.id.tvTeamOneRunRate);
        tvTeamTwoName = view.findViewById(R.id.tvTeamTwoName);
        tvTeamTwoScore = view.findViewById(R.id.tvTeamTwoScore);
        tvTeamTwoRunRate = view.findViewById(R.id.tvTeamTwoRunRate);
        ivTeamOnePic = view.findViewById(R.id.ivTeamOnePic);
        ivTeamTwoPic = view.findViewById(R.id.ivTeamTwoPic);
        tvScoreNeeded = view.findViewById(R.id.tvScoreNeeded);
        tvRequiredRunRate = view.findViewById(R.id.tvRequiredRunRate);
        tvError = view.findViewById(R.id.tvError);
        scrollView = view.findViewById(R.id.scrollView);
        llBallByBallContainer = view.findViewById(R.id.llBallByBallContainer);
        llRequiredRunRate = view.findViewById(R.id.llRequiredRunRate);
        llInningsOneTeamA = view.findViewById(R.id.llInningsOneTeamA);
        llInningsOneTeamB = view.findViewById(R.id.llInningsOneTeamB);
        llInningsTwoTeamA = view.findViewById(R.id.llInningsTwoTeamA);
        llInningsTwoTeamB = view.findViewById(R.id.llInningsTwoTeamB);
        llThisOver = view.findViewById(R.id.llThisOver);
        tvInningsOneTeamAName = view.findViewById(R.id.tvInningsOneTeamAName);
        tvInningsOneTeamAScore = view.findViewById(R.id.tvInningsOneTeamAScore);
        tvInningsOneTeamBName = view.findViewById(R.id.tvInningsOneTeamBName);
        tvInningsOneTeamBScore = view.findViewById(R.id.tvInningsOneTeamBScore);
        tvInningsTwoTeamAName = view.findViewById(R.id.tvInningsTwoTeamAName);
        tvInningsTwoTeamAScore = view.findViewById(R.id.tvInningsTwoTeamAScore);
        tvInningsTwoTeamBName = view.findViewById(R.id.tvInningsTwoTeamBName);
        tvInningsTwoTeamBScore = view.findViewById(R.id.tvInningsTwoTeamBScore);
        llInningsOneTeamAContainer = view.findViewById(R.id.llInningsOneTeamAContainer);
        llInningsOneTeamBContainer = view.findViewById(R.id.llInningsOneTeamBContainer);
        llInningsTwoTeamAContainer = view.findViewById(R.id.llInningsTwoTeamAContainer);
        llInningsTwoTeamBContainer = view.findViewById(R.id.llInningsTwoTeamBContainer);
        // Text is black, bold, size 22, on a round shape; initializeBallsUi passes white as the
        // fill colour for each ball.
        mDrawableBuilder = TextDrawable.builder().beginConfig().textColor(Color.BLACK).
                fontSize(22).useFont(Typeface.DEFAULT_BOLD).endConfig().round();

    }

    /**
     * A header row and its score label share one toggle flag, so tapping either flips the same
     * container.
     */
    private void initializeListeners()
    {
        llInningsOneTeamA.setOnClickListener(this);
        llInningsOneTeamB.setOnClickListener(this);
        llInningsTwoTeamA.setOnClickListener(this);
        llInningsTwoTeamB.setOnClickListener(this);
        tvInningsOneTeamAScore.setOnClickListener(this);
        tvInningsOneTeamBScore.setOnClickListener(this);
        tvInningsTwoTeamAScore.setOnClickListener(this);
        tvInningsTwoTeamBScore.setOnClickListener(this);
    }

    private void prepareResults()
    {
        // Shows the content first; prepareResult hides it again and shows tvError when the cache
        // is empty, HTML, or unparsable into a response.
        tvError.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Polling starts after this whether or not the cached data could be drawn.
        prepareResult();
        // The timer is started every time this method runs.
        isPolling = false;
        startPolling();
    }

    @SuppressLint("SetTextI18n")
    private void prepareResult()
    {
        // The key list and the innings containers are emptied first so this draw rebuilds rather
        // than appends to rows from an earlier one.
        listOfBallKeys = new LinkedList<>();
        if (llBallByBallContainer != null)
        {
            llBallByBallContainer.removeAllViewsInLayout();
        }
        clearViews();
        // Reads the body last cached by jsonResponseReceived; "" means nothing was cached yet,
        // which leads to the error view.
        String json = PreferenceConnector.readString(getActivity(), getString(R.string.match_details_response), "");
        // A body starting with "<!DOCTYPE" is an HTML page rather than JSON and is shown as an
        // error.
        if (!json.isEmpty() && !json.startsWith("<!DOCTYPE"))
        {
            MatchDetailsResponse matchDetailsResponse = new Gson().fromJson(json, MatchDetailsResponse.class);
            if (matchDetailsResponse != null)
            {
                if (matchDetailsResponse.getStatus() != null)
                {
                    if (matchDetailsResponse.getStatus())
                    {
                        matchStatus = matchDetailsResponse.getData().getCard().getStatus();
                        String title = matchDetailsResponse.getData().getCard().getTitle();
                        listOfBattingOrderForDisplaying = matchDetailsResponse.getData().getCard().getBattingOrder();
                        String teamA = matchDetailsResponse.getData().getCard().getTeams().getA().getShortName();
                        String teamB = matchDetailsResponse.getData().getCard().getTeams().getB().getShortName();
                        // Three cases for the status line: a non-empty required-runs string is
                        // shown as is; an empty one is replaced by the result message; null shows
                        // the toss text with zero scores when the status is "notstarted", and
                        // hides the line otherwise.
                        String requiredRuns = matchDetailsResponse.getData().getCard().getNow().getReq().getRunsStr();
                        if (requiredRuns != null)
                        {
                            if (requiredRuns.isEmpty())
                            {
                                requiredRuns = matchDetailsResponse.getData().getCard().getMsgs().getResult();
                            }
                            llRequiredRunRate.setVisibility(View.VISIBLE);
                            tvScoreNeeded.setText(requiredRuns);
                        } else
                        {
                            if (matchStatus.equalsIgnoreCase("notstarted"))
                            {
                                llRequiredRunRate.setVisibility(View.VISIBLE);
                                String tossString = matchDetailsResponse.getData().getCard().getToss().getStr();
                                tvScoreNeeded.setText(tossString);
                                llThisOver.setVisibility(View.GONE);
                                llRequiredRunRate.setVisibility(View.VISIBLE);
                                tvTeamOneScore.setText("0/0 in 0");
                                tvTeamOneRunRate.setText("CRR :  0");
                                tvTeamTwoScore.setText("0/0 in 0");
                                tvTeamTwoRunRate.setText("CRR :  0");
                            } else
                            {
                                llRequiredRunRate.setVisibility(View.GONE);
                            }
                        }
                        // innings comes from the last ball and decides the header format below;
                        // currentInnings comes from the now block and is compared with "2" only
                        // for the innings table labels.
                        innings = matchDetailsResponse.getData().getCard().getNow().getLastBall().getInnings();
                        currentInnings = matchDetailsResponse.getData().getCard().getNow().getInnings();
                        String score1 = "", runRate1 = "", score2 = "", runRate2 = "";
                        // First-innings score and rate of each side stay "" when that innings is
                        // absent; the first-innings branch below shows "" as "0/0 in 0" and "CRR :
                        // 0".
                        if (matchDetailsResponse.getData().getCard().getInnings().getA1() != null)
                        {
                            score1 = matchDetailsResponse.getData().getCard().getInnings().getA1().getRunStr();
                            runRate1 = matchDetailsResponse.getData().getCard().getInnings().getA1().getRunRate();
                        }
                        if (matchDetailsResponse.getData().getCard().getInnings().getB1() != null)
                        {
                            score2 = matchDetailsResponse.getData().getCard().getInnings().getB1().getRunStr();
                            runRate2 = matchDetailsResponse.getData().getCard().getInnings().getB1().getRunRate();
                        }
                        if (innings != null)
                        {
                            // In innings "2", and only when A2 exists, each side's header stacks
                            // its second innings over its first: score text X, newline, indented
                            // "&", newline, Y. Rates read "CRR :  r2 & r1". If innings is null,
                            // the header texts are left unchanged.
                            if (innings.equalsIgnoreCase("2"))
                            {
                                if (matchDetailsResponse.getData().getCard().getInnings().getA2() != null)
                                {
                                    teamA2Score = matchDetailsResponse.getData().getCard().getInnings().getA2().getRunStr();
                                    teamA2RunRate = matchDetailsResponse.getData().getCard().getInnings().getA2().getRunRate();
                                    teamB2Score = matchDetailsResponse.getData().getCard().getInnings().getB2().getRunStr();
                                    teamB2RunRate = matchDetailsResponse.getData().getCard().getInnings().getB2().getRunRate();
                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append(teamA2Score).append("\n").append("          &").
                                            append("\n").append(score1);
                                    tvTeamOneScore.setText(stringBuilder);
                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append(teamA2RunRate).append(" & ").append(runRate1);
                                    tvTeamOneRunRate.setText("CRR :  " +stringBuilder);
                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append(teamB2Score).append("\n").append("          &").
                                            append("\n").append(score2);
                                    tvTeamTwoScore.setText(stringBuilder);
                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append(teamB2RunRate).append(" & ").append(runRate2);
                                    tvTeamTwoRunRate.setText("CRR :  " +stringBuilder);
                                }
                            } else
                            {
                                if (!score1.isEmpty())
                                {
                                    tvTeamOneScore.setText(score1);
                                } else
                                {
                                    tvTeamOneScore.setText("0/0 in 0");
                                }
                                if (!runRate1.isEmpty())
                                {
                                    tvTeamOneRunRate.setText("CRR :  " + runRate1);
                                } else
                                {
                                    tvTeamOneRunRate.setText("CRR :  0");
                                }
                                if (!score2.isEmpty())
                                {
                                    tvTeamTwoScore.setText(score2);
                                } else
                                {
                                    tvTeamTwoScore.setText("0/0 in 0");
                                }
                                if (!runRate2.isEmpty())
                                {
                                    tvTeamTwoRunRate.setText("CRR :  " + runRate2);
                                } else
                                {
                                    tvTeamTwoRunRate.setText("CRR :  0");
                                }
                            }
                        }
                        battingTeam = matchDetailsResponse.getData().getCard().getNow().getBattingTeam();
                        // over is compared as a string with the over numbers in recent_overs, so
                        // 14 matches "14" or a decimal "14.0" after truncation.
                        over = matchDetailsResponse.getData().getCard().getNow().getLastBall().getOver();
                        try
                        {
                            // The raw body is parsed again with org.json to walk
                            // data.card.now.recent_overs and data.card.balls. A missing key throws
                            // JSONException, caught below; keys gathered before the throw are
                            // kept, and balls is read before recent_overs.
                            JSONObject mainJsonObject = new JSONObject(json);
                            JSONObject jsonObject = mainJsonObject.getJSONObject("data");
                            JSONObject card = jsonObject.getJSONObject("card");
                            JSONObject now = card.getJSONObject("now");
                            ballsJsonObject = card.getJSONObject("balls");
                            JSONArray recentOvers = now.getJSONArray("recent_overs");
                            // each entry alternates an over number and the ball keys of that over
                            for(int i = 0; i < recentOvers.length();i++)
                            {
                                JSONArray perOverArray = recentOvers.getJSONArray(i);
                                for (int o = 0; o < perOverArray.length(); o++)
                                {
                                    // On Android's org.json, getString on a nested array element
                                    // returns that array's JSON text, which new JSONArray parses
                                    // back further down.
                                    String eachArrayElement = perOverArray.getString(o);
                                    // An over number sent as a decimal is cut to its whole part,
                                    // so that it compares with the int over. For example, "14.0"
                                    // becomes "14". The cast truncates toward zero, so "14.9" also
                                    // becomes "14".
                                    if (eachArrayElement.contains("."))
                                    {

                                        eachArrayElement = String.valueOf((int) Double.parseDouble(eachArrayElement));
                                    }
                                    // Even slots hold the over number, odd slots its key array.
                                    // For example, with over 14 and pairs [13, [...]] and [14,
                                    // ["x","y"]], only the second matches and the keys become
                                    // ["x","y"].
                                    if (o%2 == 0)
                                    {
                                        recentOver = eachArrayElement;
                                    }else
                                    {
                                        if (recentOver.equalsIgnoreCase(String.valueOf(over)))
                                        {
                                            JSONArray eachBallKeyArray = new JSONArray(eachArrayElement);
                                            for (int j = 0; j < eachBallKeyArray.length(); j++)
                                            {
                                                String ballKey = eachBallKeyArray.getString(j);
                                                listOfBallKeys.add(ballKey);
                                            }
                                        }
                                    }

                                }

                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs even after a JSON error, with whatever keys were collected;
                        // prepareBallByBall redraws only if the key count changed.
                        prepareBallByBall(ballsJsonObject, listOfBallKeys);
                        matchDetailsResponse.getData().getCard().getStartDate().getIso();
                        // Runs after innings was set from the last ball; from here on, innings
                        // holds the value of the last batting-order entry processed.
                        prepareScoreCards(matchDetailsResponse);
                        tvMatchDetails.setText(title);
                        tvTeamOneName.setText(teamA);
                        tvTeamTwoName.setText(teamB);
                        String firstTeamPic = matchDetailsResponse.getData().getCard().getTeams().getA().getTeamBadge();
                        String secondTeamPic = matchDetailsResponse.getData().getCard().getTeams().getB().getTeamBadge();
                        // A null or empty badge URL loads the bundled drawable instead; the same
                        // drawable is the placeholder and the error image for the URL load.
                        if (firstTeamPic != null && !firstTeamPic.isEmpty())
                        {
                            Picasso.with(getActivity()).load(firstTeamPic).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamOnePic);
                        } else
                        {
                            Picasso.with(getActivity()).load(R.drawable.ic_live_maza_logo).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamOnePic);
                        }
                        if (secondTeamPic != null && !secondTeamPic.isEmpty())
                        {
                            Picasso.with(getActivity()).load(secondTeamPic).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamTwoPic);
                        } else
                        {
                            Picasso.with(getActivity()).load(R.drawable.ic_live_maza_logo).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamTwoPic);
                        }
                    }
                } else
                {
                    // Status null: the content is hidden and tvError is shown.
                    tvError.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            } else
            {
                // Gson returned no object, so the error view is shown.
                tvError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        } else
        {
            // Empty or HTML cache: the error view is shown.
            tvError.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Each [team, innings] pair fills one of four containers: "b" with "1" goes to innings-one B,
     * "b" otherwise to innings-two B if B2 exists, any other team with "1" to innings-one A, and
     * otherwise to innings-two A if A2 exists. Bowling rows come from the other side's innings of
     * the same number. Rows go in order: batting header, batters, extras, total, bowling header,
     * bowlers. Batter stripes use 0 to n-1, extras n and total n+1; with 11 batters extras is
     * white and total shaded.
     */
    private void prepareScoreCards(MatchDetailsResponse matchDetailsResponse)
    {
        for (int i = 0; i < listOfBattingOrderForDisplaying.size(); i++)
        {
            List<String> listOfBowlingOrder = new ArrayList<>();
            List<String> listOfBattingOrder = new ArrayList<>();
            List<String> listOfWicket = new ArrayList<>();
            List<String> listOfInnings = listOfBattingOrderForDisplaying.get(i);
            String teamA = matchDetailsResponse.getData().getCard().getTeams().getA().getName();
            String teamB = matchDetailsResponse.getData().getCard().getTeams().getB().getName();
            if (listOfInnings.size() == 2)
            {
                String team = listOfInnings.get(0);
                // Written to the shared field here because initializeBattingScoreView and
                // initializeBowlingScoreView look up player stats under this innings number.
                innings = listOfInnings.get(1);
                // Any team value other than "b", compared case-insensitively, is drawn as team a.
                if (team.equalsIgnoreCase("b"))
                {
                    if (innings.equalsIgnoreCase("1"))
                    {
                        String inningsScore = matchDetailsResponse.getData().getCard().getInnings().getB1().getRunStr();
                        listOfBattingOrder = matchDetailsResponse.getData().getCard().getInnings().getB1().getBattingOrder();
                        listOfWicket = matchDetailsResponse.getData().getCard().getInnings().getB1().getFallOfWickets();
                        listOfBowlingOrder = matchDetailsResponse.getData().getCard().getInnings().getA1().getBowlingOrder();
                        // These totals are set before the rows because the extras and total rows
                        // read them from the fields.
                        extras = matchDetailsResponse.getData().getCard().getInnings().getB1().getExtras();
                        runs = matchDetailsResponse.getData().getCard().getInnings().getB1().getRuns();
                        wickets = matchDetailsResponse.getData().getCard().getInnings().getB1().getWickets();
                        overs = matchDetailsResponse.getData().getCard().getInnings().getB1().getOvers();
                        initializeBattingColumnNames(llInningsOneTeamBContainer);
                        for (int k = 0; k < listOfBattingOrder.size(); k++)
                        {
                            initializeBattingScoreView(listOfBattingOrder.get(k), matchDetailsResponse, k, listOfWicket, llInningsOneTeamBContainer);
                        }
                        initializeExtrasScoreView(listOfBattingOrder.size(), llInningsOneTeamBContainer);
                        initializeRunsScoreView(listOfBattingOrder.size() + 1, llInningsOneTeamBContainer);
                        initializeBowlingColumnNames(llInningsOneTeamBContainer);
                        for (int q = 0; q < listOfBowlingOrder.size(); q++)
                        {
                            initializeBowlingScoreView(listOfBowlingOrder.get(q), matchDetailsResponse, q, llInningsOneTeamBContainer);
                        }
                        llInningsOneTeamB.setVisibility(View.VISIBLE);
                        // " 1ST INN" is appended only while the match's current innings is "2";
                        // otherwise the plain team name is shown.
                        if (currentInnings.equalsIgnoreCase("2"))
                        {
                            tvInningsOneTeamBName.setText(teamB + " 1ST INN");
                        }else
                        {
                            tvInningsOneTeamBName.setText(teamB);
                        }
                        tvInningsOneTeamBScore.setText(inningsScore);
                    } else if (matchDetailsResponse.getData().getCard().getInnings().getB2() != null)
                    {
                        String inningsScore = matchDetailsResponse.getData().getCard().getInnings().getB2().getRunStr();
                        listOfBattingOrder = matchDetailsResponse.getData().getCard().getInnings().getB2().getBattingOrder();
                        listOfWicket = matchDetailsResponse.getData().getCard().getInnings().getB2().getFallOfWickets();
                        listOfBowlingOrder = matchDetailsResponse.getData().getCard().getInnings().getA2().getBowlingOrder();
                        extras = matchDetailsResponse.getData().getCard().getInnings().getB2().getExtras();
                        runs = matchDetailsResponse.getData().getCard().getInnings().getB2().getRuns();
                        wickets = matchDetailsResponse.getData().getCard().getInnings().getB2().getWickets();
                        overs = matchDetailsResponse.getData().getCard().getInnings().getB2().getOvers();
                        initializeBattingColumnNames(llInningsTwoTeamBContainer);
                        for (int k = 0; k < listOfBattingOrder.size(); k++)
                        {
                            initializeBattingScoreView(listOfBattingOrder.get(k), matchDetailsResponse, k, listOfWicket, llInningsTwoTeamBContainer);
                        }
                        initializeExtrasScoreView(listOfBattingOrder.size(), llInningsTwoTeamBContainer);
                        initializeRunsScoreView(listOfBattingOrder.size() + 1, llInningsTwoTeamBContainer);
                        initializeBowlingColumnNames(llInningsTwoTeamBContainer);
                        for (int q = 0; q < listOfBowlingOrder.size(); q++)
                        {
                            initializeBowlingScoreView(listOfBowlingOrder.get(q), matchDetailsResponse, q, llInningsTwoTeamBContainer);
                        }
                        llInningsTwoTeamB.setVisibility(View.VISIBLE);
                        // " 2ND INN" is appended only when currentInnings is "2".
                        if (currentInnings.equalsIgnoreCase("2"))
                        {
                            tvInningsTwoTeamBName.setText(teamB + " 2ND INN");
                        }else
                        {
                            tvInningsTwoTeamBName.setText(teamB);
                        }

                        tvInningsTwoTeamBScore.setText(inningsScore);
                    }
                } else
                {
                    // Mirrors the team b branch, using A innings for batting and B innings for
                    // bowling.
                    if (innings.equalsIgnoreCase("1"))
                    {
                        String inningsScore = matchDetailsResponse.getData().getCard().getInnings().getA1().getRunStr();
                        listOfBattingOrder = matchDetailsResponse.getData().getCard().getInnings().getA1().getBattingOrder();
                        listOfWicket = matchDetailsResponse.getData().getCard().getInnings().getA1().getFallOfWickets();
                        listOfBowlingOrder = matchDetailsResponse.getData().getCard().getInnings().getB1().getBowlingOrder();
                        extras = matchDetailsResponse.getData().getCard().getInnings().getA1().getExtras();
                        runs = matchDetailsResponse.getData().getCard().getInnings().getA1().getRuns();
                        wickets = matchDetailsResponse.getData().getCard().getInnings().getA1().getWickets();
                        overs = matchDetailsResponse.getData().getCard().getInnings().getA1().getOvers();
                        initializeBattingColumnNames(llInningsOneTeamAContainer);
                        for (int k = 0; k < listOfBattingOrder.size(); k++)
                        {
                            initializeBattingScoreView(listOfBattingOrder.get(k), matchDetailsResponse, k, listOfWicket, llInningsOneTeamAContainer);
                        }
                        initializeExtrasScoreView(listOfBattingOrder.size(), llInningsOneTeamAContainer);
                        initializeRunsScoreView(listOfBattingOrder.size() + 1, llInningsOneTeamAContainer);
                        initializeBowlingColumnNames(llInningsOneTeamAContainer);
                        for (int q = 0; q < listOfBowlingOrder.size(); q++)
                        {
                            initializeBowlingScoreView(listOfBowlingOrder.get(q), matchDetailsResponse, q, llInningsOneTeamAContainer);
                        }
                        llInningsOneTeamA.setVisibility(View.VISIBLE);
                        if (currentInnings.equalsIgnoreCase("2"))
                        {
                            tvInningsOneTeamAName.setText(teamA + " 1ST INN");
                        }else
                        {
                            tvInningsOneTeamAName.setText(teamA);
                        }

                        tvInningsOneTeamAScore.setText(inningsScore);
                    } else if (matchDetailsResponse.getData().getCard().getInnings().getA2() != null)
                    {
                        String inningsScore = matchDetailsResponse.getData().getCard().getInnings().getA2().getRunStr();
                        listOfBattingOrder = matchDetailsResponse.getData().getCard().getInnings().getA2().getBattingOrder();
                        listOfWicket = matchDetailsResponse.getData().getCard().getInnings().getA2().getFallOfWickets();
                        listOfBowlingOrder = matchDetailsResponse.getData().getCard().getInnings().getB2().getBowlingOrder();
                        extras = matchDetailsResponse.getData().getCard().getInnings().getA2().getExtras();
                        runs = matchDetailsResponse.getData().getCard().getInnings().getA2().getRuns();
                        wickets = matchDetailsResponse.getData().getCard().getInnings().getA2().getWickets();
                        overs = matchDetailsResponse.getData().getCard().getInnings().getA2().getOvers();
                        initializeBattingColumnNames(llInningsTwoTeamAContainer);
                        for (int k = 0; k < listOfBattingOrder.size(); k++)
                        {
                            initializeBattingScoreView(listOfBattingOrder.get(k), matchDetailsResponse, k, listOfWicket, llInningsTwoTeamAContainer);
                        }
                        initializeExtrasScoreView(listOfBattingOrder.size(), llInningsTwoTeamAContainer);
                        initializeRunsScoreView(listOfBattingOrder.size() + 1, llInningsTwoTeamAContainer);
                        initializeBowlingColumnNames(llInningsTwoTeamAContainer);
                        for (int q = 0; q < listOfBowlingOrder.size(); q++)
                        {
                            initializeBowlingScoreView(listOfBowlingOrder.get(q), matchDetailsResponse, q, llInningsTwoTeamAContainer);
                        }
                        llInningsTwoTeamA.setVisibility(View.VISIBLE);
                        if (currentInnings.equalsIgnoreCase("2"))
                        {
                            tvInningsTwoTeamAName.setText(teamA + " 2ND INN");
                        }else
                        {
                            tvInningsTwoTeamAName.setText(teamA);
                        }
                        tvInningsTwoTeamAScore.setText(inningsScore);
                    }
                }

            }
        }
    }

    private void initializeBowlingColumnNames(LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, giving one column-header row at the current
        // end of the container.
        View inflatedLayout = inflater.inflate(R.layout.layout_score_bowling_column, null);
        linearLayout.addView(inflatedLayout);
    }

    private void initializeBattingColumnNames(LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout_batting_column, null);
        linearLayout.addView(inflatedLayout);
    }

    /**
     * Looks up players[strikerKey].match.innings[innings].batting. A null step throws, and
     * getString throws on a missing key; the catch keeps whatever was read before the failure.
     * Reads run dots, sixes, fours, runs, balls, strike_rate, out_str, so a missing "balls" leaves
     * sixes, fours and runs set and the rest shown as "0". The local TextView runs hides the runs
     * field in this method.
     */
    private void initializeBattingScoreView(String strikerKey, MatchDetailsResponse matchDetailsResponse, int position, List<String> listOfWickets, LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout__score_batting_scrore_items, null);
        TextView strikerName = inflatedLayout.findViewById(R.id.tvStrikerName);
        TextView runs = inflatedLayout.findViewById(R.id.tvR);
        TextView balls = inflatedLayout.findViewById(R.id.tvB);
        TextView fours = inflatedLayout.findViewById(R.id.tvFours);
        TextView sixes = inflatedLayout.findViewById(R.id.tvSixes);
        TextView strikeRate = inflatedLayout.findViewById(R.id.tvSr);
        LinearLayout llContainer = inflatedLayout.findViewById(R.id.llContainer);
        String four = "", six = "", run = "", ball = "", strikeRateValue = "";
        outComment = "";
        // Even positions get the #F3F3F3 background, odd ones white, giving striped rows.
        if (position % 2 == 0)
        {
            llContainer.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else
        {
            llContainer.setBackgroundColor(Color.WHITE);
        }
        try
        {
            JsonObject jsonObject = matchDetailsResponse.getData().getCard().getJsonObjectPlayers().getAsJsonObject(strikerKey);
            JsonObject matchObject = jsonObject.getAsJsonObject("match");
            JsonObject inningsObject = matchObject.getAsJsonObject("innings");
            JsonObject playerInningsObject = inningsObject.getAsJsonObject(innings);
            JsonObject battingObject = playerInningsObject.getAsJsonObject("batting");
            // Converted to org.json so getString throws on a missing key rather than returning
            // null.
            JSONObject mainJsonObject = new JSONObject(battingObject.toString());
            mainJsonObject.getString("dots");
            six = mainJsonObject.getString("sixes");
            four = mainJsonObject.getString("fours");
            run = mainJsonObject.getString("runs");
            ball = mainJsonObject.getString("balls");
            strikeRateValue = mainJsonObject.getString("strike_rate");
            outComment = mainJsonObject.getString("out_str");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The displayed name comes from the player key itself, title-cased with underscores
        // replaced by spaces, then a blank line and the dismissal text. Concatenating the Spanned
        // from Html.fromHtml keeps only its plain text.
        String batterName = StringUtil.toTitleCase(strikerKey);
        strikerName.setText(batterName.replace("_", " ")+ "\n\n" + Html.fromHtml(outComment));
        // Each stat shows "0" when its string is null or empty, which is what a failed lookup
        // leaves.
        if (run != null)
        {
            if (!run.isEmpty())
            {
                runs.setText(run);
            } else
            {
                runs.setText("0");
            }
        } else
        {
            runs.setText("0");
        }
        if (ball != null)
        {
            if (!ball.isEmpty())
            {
                balls.setText(ball);
            } else
            {
                balls.setText("0");
            }
        } else
        {
            balls.setText("0");
        }
        if (four != null)
        {
            if (!four.isEmpty())
            {
                fours.setText(four);
            } else
            {
                fours.setText("0");
            }
        } else
        {
            fours.setText("0");
        }
        if (six != null)
        {
            if (!six.isEmpty())
            {
                sixes.setText(six);
            } else
            {
                sixes.setText("0");
            }
        } else
        {
            sixes.setText("0");
        }
        if (strikeRateValue != null)
        {
            if (!strikeRateValue.isEmpty())
            {
                strikeRate.setText(strikeRateValue);
            } else
            {
                strikeRate.setText("0");
            }
        } else
        {
            strikeRate.setText("0");
        }
        linearLayout.addView(inflatedLayout);
    }

    /**
     * The position is the stripe index that continues after the batter rows.
     */
    private void initializeExtrasScoreView(int position, LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout_batting_extras_scrore_items, null);
        TextView score = inflatedLayout.findViewById(R.id.tvExtras);
        LinearLayout llContainer = inflatedLayout.findViewById(R.id.llContainer);
        if (position % 2 == 0)
        {
            llContainer.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else
        {
            llContainer.setBackgroundColor(Color.WHITE);
        }
        // Shows the extras field that prepareScoreCards set for this innings just before.
        score.setText(String.valueOf(extras));
        linearLayout.addView(inflatedLayout);
    }

    /**
     * Builds the total row from the extras layout, relabelling its key text with the runs string
     * and showing the runs field; it is placed at stripe position n+1, right after extras.
     */
    private void initializeRunsScoreView(int position, LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout_batting_extras_scrore_items, null);
        TextView totalKey = inflatedLayout.findViewById(R.id.tvKey);
        TextView score = inflatedLayout.findViewById(R.id.tvExtras);
        LinearLayout llContainer = inflatedLayout.findViewById(R.id.llContainer);
        if (position % 2 == 0)
        {
            llContainer.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else
        {
            llContainer.setBackgroundColor(Color.WHITE);
        }
        totalKey.setText(getString(R.string.runs));
        score.setText(String.valueOf(runs));
        linearLayout.addView(inflatedLayout);
    }

    /**
     * Looks up players[strikerKey].match.innings[innings].bowling and fills overs, maidens, runs,
     * wickets and economy. Reads run dots, runs, balls, maiden_overs, wickets, extras, overs,
     * economy, and stop at the first missing key, so a missing "extras" leaves overs and economy
     * shown as "0". The local wickets hides the field, and bowling rows get no stripe colour.
     */
    private void initializeBowlingScoreView(String strikerKey, MatchDetailsResponse matchDetailsResponse, int position, LinearLayout linearLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout_bowling_scrore_items, null);
        TextView strikerName = inflatedLayout.findViewById(R.id.tvStrikerName);
        TextView o = inflatedLayout.findViewById(R.id.tvO);
        TextView m = inflatedLayout.findViewById(R.id.tvM);
        TextView r = inflatedLayout.findViewById(R.id.tvR);
        TextView w = inflatedLayout.findViewById(R.id.tvW);
        TextView eco = inflatedLayout.findViewById(R.id.tvECO);
        String run = "", maidenOvers = "", wickets = "", bowlerOvers = "", economy = "";
        try
        {
            JsonObject jsonObject = matchDetailsResponse.getData().getCard().getJsonObjectPlayers().getAsJsonObject(strikerKey);
            JsonObject matchObject = jsonObject.getAsJsonObject("match");
            JsonObject inningsObject = matchObject.getAsJsonObject("innings");
            JsonObject playerInningsObject = inningsObject.getAsJsonObject(innings);
            JsonObject bowlingObject = playerInningsObject.getAsJsonObject("bowling");
            JSONObject mainJsonObject = new JSONObject(bowlingObject.toString());
            mainJsonObject.getString("dots");
            run = mainJsonObject.getString("runs");
            mainJsonObject.getString("balls");
            maidenOvers = mainJsonObject.getString("maiden_overs");
            wickets = mainJsonObject.getString("wickets");
            mainJsonObject.getString("extras");
            bowlerOvers = mainJsonObject.getString("overs");
            economy = mainJsonObject.getString("economy");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        strikerName.setText(StringUtil.toTitleCase(strikerKey).replace("_", " "));
        if (bowlerOvers != null)
        {
            if (!bowlerOvers.isEmpty())
            {
                o.setText(bowlerOvers);
            } else
            {
                o.setText("0");
            }
        } else
        {
            o.setText("0");
        }
        if (maidenOvers != null)
        {
            if (!maidenOvers.isEmpty())
            {
                m.setText(maidenOvers);
            } else
            {
                m.setText("0");
            }
        } else
        {
            m.setText("0");
        }
        if (run != null)
        {
            if (!run.isEmpty())
            {
                r.setText(run);
            } else
            {
                r.setText("0");
            }
        } else
        {
            r.setText("0");
        }
        if (wickets != null)
        {
            if (!wickets.isEmpty())
            {
                w.setText(wickets);
            } else
            {
                w.setText("0");
            }
        } else
        {
            w.setText("0");
        }
        if (economy != null)
        {
            if (!economy.isEmpty())
            {
                eco.setText(economy);
            } else
            {
                eco.setText("0");
            }
        } else
        {
            eco.setText("0");
        }
        linearLayout.addView(inflatedLayout);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // isPolling is cleared here and in prepareResults, and set on every polling tick.
        isPolling = false;
    }

    private void serviceCallForBallByBall()
    {
        // The token is read from preferences on each call, so a newly stored token applies from
        // the next request.
        String accessToken = PreferenceConnector.readString(getActivity(), getString(R.string.access_token), "");
        Map<String, String> map = new HashMap<>();
        map.put("match_id", matchKey);
        map.put("access_token", accessToken);
        // The over_id is built as team_innings_over, for example "b_2_14" for team b, innings 2,
        // over 14.
        // Any batting team value other than "b" is sent as "a".
        if (battingTeam.equalsIgnoreCase("b"))
        {
            // innings and over are whatever the last draw left; innings is then the last
            // batting-order entry's number set by prepareScoreCards.
            map.put("over_id", "b" + "_" + innings + "_" + String.valueOf(over));
        } else
        {
            map.put("over_id", "a" + "_" + innings + "_" + String.valueOf(over));
        }
        BallByBallHttpClient ballByBallHttpClient = new BallByBallHttpClient(getActivity());
        // Replies come back to jsonResponseReceived on this fragment.
        ballByBallHttpClient.callBack = this;
        ballByBallHttpClient.getJsonForType(map);
    }

    private void serviceCallForMatchDetails()
    {
        // Called on every polling tick; each call creates a new client whose reply comes to
        // jsonResponseReceived.
        String accessToken = PreferenceConnector.readString(getActivity(), getString(R.string.access_token), "");
        Map<String, String> map = new HashMap<>();
        map.put("match_id", matchKey);
        map.put("access_token", accessToken);
        MatchDetailsHttpClient matchDetailsHttpClient = new MatchDetailsHttpClient(getActivity());
        matchDetailsHttpClient.callBack = this;
        matchDetailsHttpClient.getJsonForType(map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void jsonResponseReceived(String json, int serviceResponseCode, int whichServiceCalled)
    {
        // Only service code 2 with an attached activity is handled, and only HTTP 200 changes
        // anything; other replies leave the screen as it is.
        if (whichServiceCalled == 2 && getActivity() != null)
        {
            if (serviceResponseCode == 200)
            {
                // The innings containers are cleared here, but the ball strip is not;
                // prepareBallByBall clears and redraws it only when the ball count changes, so an
                // unchanged strip stays on screen.
                listOfBallKeys = new LinkedList<>();
                clearViews();
                // A body starting with "<html>" or "<!DOCTYPE" is treated as an error page. It is
                // neither cached nor parsed.
                if (json != null && !json.startsWith("<html>") && !json.startsWith("<!DOCTYPE"))
                {
                    // Cached before parsing, so the next onCreateView draws from the latest body
                    // through prepareResult.
                    PreferenceConnector.writeString(getActivity(), getString(R.string.match_details_response), json);
                    MatchDetailsResponse matchDetailsResponse = new Gson().fromJson(json, MatchDetailsResponse.class);
                    if (matchDetailsResponse != null)
                    {
                        if (matchDetailsResponse.getStatus() != null)
                        {
                            if (matchDetailsResponse.getStatus())
                            {
                                // Content is made visible again, since an earlier failed reply may
                                // have hidden it.
                                tvError.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                matchStatus = matchDetailsResponse.getData().getCard().getStatus();
                                String title = matchDetailsResponse.getData().getCard().getTitle();
                                listOfBattingOrderForDisplaying = matchDetailsResponse.getData().getCard().getBattingOrder();
                                String teamA = matchDetailsResponse.getData().getCard().getTeams().getA().getShortName();
                                String teamB = matchDetailsResponse.getData().getCard().getTeams().getB().getShortName();
                                // Here an empty required-runs string is handled like null: it
                                // falls through to the toss text or hides the line, rather than
                                // showing the result message as prepareResult does.
                                if (matchDetailsResponse.getData().getCard().getNow().getReq().getRunsStr() != null && !matchDetailsResponse.getData().getCard().getNow().getReq().getRunsStr().isEmpty())
                                {
                                    requiredRunRate = matchDetailsResponse.getData().getCard().getNow().getReq().getRunsStr();
                                    llRequiredRunRate.setVisibility(View.VISIBLE);
                                    tvScoreNeeded.setText(requiredRunRate);
                                } else
                                {
                                    if (matchStatus.equalsIgnoreCase("notstarted"))
                                    {
                                        llRequiredRunRate.setVisibility(View.VISIBLE);
                                        String tossString = matchDetailsResponse.getData().getCard().getToss().getStr();
                                        tvScoreNeeded.setText(tossString);
                                        llThisOver.setVisibility(View.GONE);
                                        llRequiredRunRate.setVisibility(View.VISIBLE);
                                        tvTeamOneScore.setText("0/0 in 0");
                                        tvTeamOneRunRate.setText("CRR :  0");
                                        tvTeamTwoScore.setText("0/0 in 0");
                                        tvTeamTwoRunRate.setText("CRR :  0");
                                    } else
                                    {
                                        llRequiredRunRate.setVisibility(View.GONE);
                                    }
                                }
                                // From here the steps match prepareResult: header scores by
                                // innings, then the recent_overs scan, ball strip, innings tables,
                                // names and badges.
                                innings = matchDetailsResponse.getData().getCard().getNow().getLastBall().getInnings();
                                currentInnings = matchDetailsResponse.getData().getCard().getNow().getInnings();
                                String score1 = "", runRate1 = "", score2 = "", runRate2 = "";
                                if (matchDetailsResponse.getData().getCard().getInnings().getA1() != null)
                                {
                                    score1 = matchDetailsResponse.getData().getCard().getInnings().getA1().getRunStr();
                                    runRate1 = matchDetailsResponse.getData().getCard().getInnings().getA1().getRunRate();
                                }
                                if (matchDetailsResponse.getData().getCard().getInnings().getB1() != null)
                                {
                                    score2 = matchDetailsResponse.getData().getCard().getInnings().getB1().getRunStr();
                                    runRate2 = matchDetailsResponse.getData().getCard().getInnings().getB1().getRunRate();
                                }
                                if (innings != null)
                                {
                                    if (innings.equalsIgnoreCase("2"))
                                    {
                                        if (matchDetailsResponse.getData().getCard().getInnings().getA2() != null)
                                        {
                                            teamA2Score = matchDetailsResponse.getData().getCard().getInnings().getA2().getRunStr();
                                            teamA2RunRate = matchDetailsResponse.getData().getCard().getInnings().getA2().getRunRate();
                                            teamB2Score = matchDetailsResponse.getData().getCard().getInnings().getB2().getRunStr();
                                            teamB2RunRate = matchDetailsResponse.getData().getCard().getInnings().getB2().getRunRate();
                                            stringBuilder = new StringBuilder();
                                            stringBuilder.append(teamA2Score).append("\n").append("          &").
                                                    append("\n").append(score1);
                                            tvTeamOneScore.setText(stringBuilder);
                                            stringBuilder = new StringBuilder();
                                            stringBuilder.append(teamA2RunRate).append(" & ").append(runRate1);
                                            tvTeamOneRunRate.setText("CRR :  " +stringBuilder);
                                            stringBuilder = new StringBuilder();
                                            stringBuilder.append(teamB2Score).append("\n").append("          &").
                                                    append("\n").append(score2);
                                            tvTeamTwoScore.setText(stringBuilder);
                                            stringBuilder = new StringBuilder();
                                            stringBuilder.append(teamB2RunRate).append(" & ").append(runRate2);
                                            tvTeamTwoRunRate.setText("CRR :  " +stringBuilder);
                                        }
                                    } else
                                    {
                                        if (!score1.isEmpty())
                                        {
                                            tvTeamOneScore.setText(score1);
                                        } else
                                        {
                                            tvTeamOneScore.setText("0/0 in 0");
                                        }
                                        if (!runRate1.isEmpty())
                                        {
                                            tvTeamOneRunRate.setText("CRR :  " + runRate1);
                                        } else
                                        {
                                            tvTeamOneRunRate.setText("CRR :  0");
                                        }
                                        if (!score2.isEmpty())
                                        {
                                            tvTeamTwoScore.setText(score2);
                                        } else
                                        {
                                            tvTeamTwoScore.setText("0/0 in 0");
                                        }
                                        if (!runRate2.isEmpty())
                                        {
                                            tvTeamTwoRunRate.setText("CRR :  " + runRate2);
                                        } else
                                        {
                                            tvTeamTwoRunRate.setText("CRR :  0");
                                        }
                                    }
                                }
                                battingTeam = matchDetailsResponse.getData().getCard().getNow().getBattingTeam();
                                over = matchDetailsResponse.getData().getCard().getNow().getLastBall().getOver();
                                try
                                {
                                    JSONObject mainJsonObject = new JSONObject(json);
                                    JSONObject jsonObject = mainJsonObject.getJSONObject("data");
                                    JSONObject card = jsonObject.getJSONObject("card");
                                    JSONObject now = card.getJSONObject("now");
                                    ballsJsonObject = card.getJSONObject("balls");
                                    // Same pair scan as prepareResult: the over number comes
                                    // first, then its key array, and decimal over numbers are cut
                                    // to their whole part.
                                    JSONArray recentOvers = now.getJSONArray("recent_overs");
                                    // each entry alternates an over number and the ball keys of that over
                                    for(int i = 0; i < recentOvers.length();i++)
                                    {
                                        JSONArray perOverArray = recentOvers.getJSONArray(i);
                                        for (int o = 0; o < perOverArray.length(); o++)
                                        {
                                            String eachArrayElement = perOverArray.getString(o);
                                            if (eachArrayElement.contains("."))
                                            {

                                                eachArrayElement = String.valueOf((int) Double.parseDouble(eachArrayElement));
                                            }
                                            if (o%2 == 0)
                                            {
                                                recentOver = eachArrayElement;
                                            }else
                                            {
                                                if (recentOver.equalsIgnoreCase(String.valueOf(over)))
                                                {
                                                    JSONArray eachBallKeyArray = new JSONArray(eachArrayElement);
                                                    for (int j = 0; j < eachBallKeyArray.length(); j++)
                                                    {
                                                        String ballKey = eachBallKeyArray.getString(j);
                                                        listOfBallKeys.add(ballKey);
                                                    }
                                                }
                                            }

                                        }

                                    }

                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                // Redraws the strip only if the ball count differs from the last
                                // one drawn.
                                prepareBallByBall(ballsJsonObject, listOfBallKeys);
                                prepareScoreCards(matchDetailsResponse);
                                tvMatchDetails.setText(title);
                                tvTeamOneName.setText(teamA);
                                tvTeamTwoName.setText(teamB);
                                String firstTeamPic = matchDetailsResponse.getData().getCard().getTeams().getA().getTeamBadge();
                                String secondTeamPic = matchDetailsResponse.getData().getCard().getTeams().getB().getTeamBadge();
                                if (firstTeamPic != null && !firstTeamPic.isEmpty())
                                {
                                    Picasso.with(getActivity()).load(firstTeamPic).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamOnePic);
                                } else
                                {
                                    Picasso.with(getActivity()).load(R.drawable.ic_live_maza_logo).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamOnePic);
                                }
                                if (secondTeamPic != null && !secondTeamPic.isEmpty())
                                {
                                    Picasso.with(getActivity()).load(secondTeamPic).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamTwoPic);
                                } else
                                {
                                    Picasso.with(getActivity()).load(R.drawable.ic_live_maza_logo).error(R.drawable.ic_live_maza_logo).placeholder(R.drawable.ic_live_maza_logo).into(ivTeamTwoPic);
                                }
                            } else
                            {
                                // A false status hides the content and shows tvError.
                                tvError.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                            }
                        }
                    } else
                    {
                        // Gson gives null for an empty body, so only a toast is shown and the
                        // previous content stays.
                        Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    // A null or HTML body shows the error view; the cache keeps its previous
                    // value.
                    tvError.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Builds the label from runs plus a suffix chosen by a case-insensitive event type: noball NB,
     * wide WD, legbye LB, bye B, wicket WK; any other type shows only the runs. For example, runs
     * "1" with "wide" gives "1WD". The label is drawn as a round drawable with a white fill and
     * added to the end of the strip.
     */
    private void initializeBallsUi(String runs, String eventType)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.layout_ball_by_ball, null);
        ImageView ivBallByBall = inflatedLayout.findViewById(R.id.ivBallByBall);
        String ball = "";
        if (eventType.equalsIgnoreCase("noball"))
        {
            ball = runs + "NB";
        } else if (eventType.equalsIgnoreCase("wide"))
        {
            ball = runs + "WD";
        } else if (eventType.equalsIgnoreCase("legbye"))
        {
            ball = runs + "LB";
        } else if (eventType.equalsIgnoreCase("bye"))
        {
            ball = runs + "B";
        } else if (eventType.equalsIgnoreCase("wicket"))
        {
            ball = runs + "WK";
        } else
        {
            ball = runs;
        }
        ivBallByBall.setImageDrawable(mDrawableBuilder.build(ball, Color.WHITE));
        llBallByBallContainer.addView(inflatedLayout);
    }

    private void startPolling()
    {
        // The Handler is bound to the looper of the thread calling startPolling; here that is the
        // thread running onCreateView.
        final Handler handler = new Handler();
        // One timer at a time: a new one replaces the one running.
        if (timer != null)
        {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask()
        {
            @Override
            public void run()
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // The flag is set before each request; prepareResults and onResume
                            // clear it.
                            isPolling = true;
                            serviceCallForMatchDetails();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Fires first at once and then every 1000 ms. Each tick posts to the handler built in
        // startPolling, so serviceCallForMatchDetails and the view updates in the callback
        // run on the thread that created that handler, not on the timer's thread.
        timer.schedule(doAsynchronousTask, 0, 1000);//execute every second
    }

    /**
     * Redraws the whole strip when the key count differs from previousBallSize and the status is
     * not the not_started resource string. For example, going from 3 to 4 keys redraws all four
     * balls. Two different overs with the same count do not cause a redraw.
     */
    private void prepareBallByBall(JSONObject ballsJsonObject, LinkedList<String> listOfBallKeys)
    {
        int ballArraySize = listOfBallKeys.size();
        if (!(previousBallSize == ballArraySize) && !matchStatus.equalsIgnoreCase(getString(R.string.not_started)))
        {
            // Made visible again because the not-started header path hides it.
            llThisOver.setVisibility(View.VISIBLE);
            if (llBallByBallContainer != null)
            {
                llBallByBallContainer.removeAllViewsInLayout();
            }
            for (int i = 0; i < listOfBallKeys.size(); i++)
            {
                try
                {
                    // A key absent from balls, or a missing field, throws; that ball is skipped
                    // and the loop goes on with the rest.
                    JSONObject ballJsonObject = ballsJsonObject.getJSONObject(listOfBallKeys.get(i));
                    String ballType = ballJsonObject.getString("ball_type");
                    JSONObject jsonObjectTeam = ballJsonObject.getJSONObject("team");
                    String runs = jsonObjectTeam.getString("runs");
                    String wicketType = ballJsonObject.getString("wicket_type");
                    // A non-empty wicket_type overrides the ball type so the ball gets the WK
                    // suffix.
                    if (!wicketType.isEmpty())
                    {
                        ballType = "Wicket";
                    }
                    initializeBallsUi(runs, ballType);
                    // Updated only after a ball is drawn, so if every ball fails, the count stays
                    // the same and the next draw tries again.
                    previousBallSize = ballArraySize;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empties the four innings containers; their visibility and the toggle flags are left as they
     * are.
     */
    private void clearViews()
    {
        if (llInningsOneTeamAContainer != null)
        {
            llInningsOneTeamAContainer.removeAllViewsInLayout();
        }
        if (llInningsOneTeamBContainer != null)
        {
            llInningsOneTeamBContainer.removeAllViewsInLayout();
        }
        if (llInningsTwoTeamAContainer != null)
        {
            llInningsTwoTeamAContainer.removeAllViewsInLayout();
        }
        if (llInningsTwoTeamBContainer != null)
        {
            llInningsTwoTeamBContainer.removeAllViewsInLayout();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each innings has two cases, its header row and its score label, and both flip the same
        // flag and container. For example, tapping the header shows the container, and a later tap
        // on the score label hides it.
        switch (v.getId())
        {
            case R.id.llInningsOneTeamA:
                if (!isInningsOneTeamAClicked)
                {
                    llInningsOneTeamAContainer.setVisibility(View.VISIBLE);
                    isInningsOneTeamAClicked = true;
                } else
                {
                    llInningsOneTeamAContainer.setVisibility(View.GONE);
                    isInningsOneTeamAClicked = false;
                }
                break;
            case R.id.llInningsOneTeamB:
                if (!isInningsOneTeamBClicked)
                {
                    llInningsOneTeamBContainer.setVisibility(View.VISIBLE);
                    isInningsOneTeamBClicked = true;
                } else
                {
                    llInningsOneTeamBContainer.setVisibility(View.GONE);
                    isInningsOneTeamBClicked = false;
                }
                break;
            case R.id.llInningsTwoTeamA:
                if (!isInningsTwoTeamAClicked)
                {
                    llInningsTwoTeamAContainer.setVisibility(View.VISIBLE);
                    isInningsTwoTeamAClicked = true;
                } else
                {
                    llInningsTwoTeamAContainer.setVisibility(View.GONE);
                    isInningsTwoTeamAClicked = false;
                }
                break;
            case R.id.llInningsTwoTeamB:
                if (!isInningsTwoTeamBClicked)
                {
                    llInningsTwoTeamBContainer.setVisibility(View.VISIBLE);
                    isInningsTwoTeamBClicked = true;
                } else
                {
                    llInningsTwoTeamBContainer.setVisibility(View.GONE);
                    isInningsTwoTeamBClicked = false;
                }
                break;
            case R.id.tvInningsOneTeamAScore:
                if (!isInningsOneTeamAClicked)
                {
                    llInningsOneTeamAContainer.setVisibility(View.VISIBLE);
                    isInningsOneTeamAClicked = true;
                } else
                {
                    llInningsOneTeamAContainer.setVisibility(View.GONE);
                    isInningsOneTeamAClicked = false;
                }
                break;
            case R.id.tvInningsOneTeamBScore:
                if (!isInningsOneTeamBClicked)
                {
                    llInningsOneTeamBContainer.setVisibility(View.VISIBLE);
                    isInningsOneTeamBClicked = true;
                } else
                {
                    llInningsOneTeamBContainer.setVisibility(View.GONE);
                    isInningsOneTeamBClicked = false;
                }
                break;
            case R.id.tvInningsTwoTeamAScore:
                if (!isInningsTwoTeamAClicked)
                {
                    llInningsTwoTeamAContainer.setVisibility(View.VISIBLE);
                    isInningsTwoTeamAClicked = true;
                } else
                {
                    llInningsTwoTeamAContainer.setVisibility(View.GONE);
                    isInningsTwoTeamAClicked = false;
                }
                break;
            case R.id.tvInningsTwoTeamBScore:
                if (!isInningsTwoTeamBClicked)
                {
                    llInningsTwoTeamBContainer.setVisibility(View.VISIBLE);
                    isInningsTwoTeamBClicked = true;
                } else
                {
                    llInningsTwoTeamBContainer.setVisibility(View.GONE);
                    isInningsTwoTeamBClicked = false;
                }
                break;
            default:
                break;
        }
    }
}
