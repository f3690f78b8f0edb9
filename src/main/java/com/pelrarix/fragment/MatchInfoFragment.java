/*
 * Shows the live card of one cricket match: title, team short names and badges, score and run-rate
 * text per innings, a required-runs row, a strip of the balls in the current over, a key/value
 * table of match facts and a players table per team. When the view is created it draws everything
 * from a match details response string kept in preferences, then starts a Timer that every second
 * posts a match details request through a Handler. Each reply arrives in jsonResponseReceived,
 * which parses it twice, with Gson for the typed fields and with org.json for the balls and recent
 * overs, and redraws the same sections. The two paths share the second-innings texts, the current
 * over and its ball keys, and previousBallSize, which decides whether the ball strip is redrawn.
 * The isPolling flag and the timer field keep one polling timer alive until onDestroyView cancels
 * it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.pelrarix.R;
import com.pelrarix.http.MatchDetailsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.MatchDetails.MatchDetailsResponse;
import com.pelrarix.utils.PreferenceConnector;
import com.pelrarix.utils.StringUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives match details replies through HttpReqResCallBack; serviceCallForMatchDetails registers
 * this instance as the client's callback.
 */
public class MatchInfoFragment extends BaseFragment implements HttpReqResCallBack {

  private TextView tvMatchDetails, tvTeamOneName, tvTeamOneScore, tvTeamOneRunRate, tvTeamTwoName;
  private TextView tvTeamTwoScore, tvTeamTwoRunRate, tvScoreNeeded, tvError, tvCurrentOverScore;

  private ImageView ivTeamOnePic, ivTeamTwoPic;

  /**
   * Scratch builder for the two-innings score and run-rate texts; a new one is made before each
   * text, so no text carries over into the next.
   */
  private StringBuilder stringBuilder;

  private LinearLayout llMatchInformationContainer, llTeamContainer, llThisOver;

  private LinearLayout llBallByBallContainer, llRequiredRunRate;

  private View matchInformationView, teamView;

  /**
   * Badge factory configured once in initializeUi; each ball of the strip calls build on it with a
   * white fill.
   */
  private TextDrawable.IBuilder mDrawableBuilder;

  private ScrollView scrollView;

  /**
   * The card's "balls" object from the latest parse, mapping each ball key to that ball's data;
   * prepareBallByBall looks keys up in it. If a later reply lacks "balls", the previous object
   * stays here.
   */
  private JSONObject ballsJsonObject;
  /**
   * Ball keys of the current over in recent_overs order; each parse starts it again as an empty
   * list before filling it.
   */
  private LinkedList<String> listOfBallKeys;
  /**
   * Over number of the last ball; only recent_overs entries with this number feed the ball strip.
   */
  private int over = 0;
  /**
   * Set by every timer tick before its request and cleared by onCreateView and onResume; a reply
   * that finds it false starts a new timer.
   */
  private boolean isPolling = false;

  /**
   * matchKey is sent as match_id on every request; innings is compared with "2" to pick the
   * two-innings score layout.
   */
  private String matchKey = "", innings = "";
  /**
   * Second-innings texts are fields, not locals, so a reply that lacks A2 or B2 leaves the values
   * from the last reply that had them.
   */
  private String teamA2Score = "", teamA2RunRate = "";
  private String teamB2Score = "", teamB2RunRate = "";
  /**
   * recentOver holds the over number read from the even position of a recent_overs entry until the
   * ball keys at the next odd position are checked against it.
   */
  private String requiredRunRate = "", matchStatus = "", recentOver = "";
  /**
   * Count of balls in the list at the last successful strip draw; -1 matches no list size, so the
   * next call draws.
   */
  private int previousBallSize = -1;
  /**
   * The one running poll timer; startPolling cancels it before making another, and onDestroyView
   * cancels it.
   */
  private Timer timer;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.layout_match_info_fragment, container, false);
    // Arguments are read first and views looked up next, because prepareResult needs both and may
    // overwrite matchStatus with the stored response's status.
    getDataFromIntent();
    initializeUi(v);
    // Reset to the content view; prepareResult switches back to the error view when the stored
    // string is empty, is an HTML page, or has a null status.
    tvError.setVisibility(View.GONE);
    scrollView.setVisibility(View.VISIBLE);
    // The new view's strip is empty, so the current over is drawn again.
    previousBallSize = -1;
    prepareResult();
    // Cleared before startPolling, whose first tick runs with no delay and sets it again before
    // its request.
    isPolling = false;
    startPolling();
    return v;
  }

  /**
   * Polling stops with the view; the next view starts it again.
   */
  @Override
  public void onDestroyView() {
    // timer is non-null here because onCreateView calls startPolling before returning the view.
    timer.cancel();
    super.onDestroyView();
  }

  /**
   * Reads the match key and status from the arguments, using string resources as the keys; with no
   * arguments both stay "".
   */
  private void getDataFromIntent() {
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      matchKey = bundle.getString(getString(R.string.key));
      matchStatus = bundle.getString(getString(R.string.match_status));
    }

  }

  private void initializeUi(@NonNull View v) {
    tvMatchDetails = v.findViewById(R.id.tvMatchDetails);
    tvTeamOneName = v.findViewById(R.id.tvTeamOneName);
    tvTeamOneScore = v.findViewById(R.id.tvTeamOneScore);
    tvTeamOneRunRate = v.findViewById(R.id.tvTeamOneRunRate);
    tvTeamTwoName = v.findViewById(R.id.tvTeamTwoName);
    tvTeamTwoScore = v.findViewById(R.id.tvTeamTwoScore);
    tvTeamTwoRunRate = v.findViewById(R.id.tvTeamTwoRunRate);
    ivTeamOnePic = v.findViewById(R.id.ivTeamOnePic);
    ivTeamTwoPic = v.findViewById(R.id.ivTeamTwoPic);
    tvScoreNeeded = v.findViewById(R.id.tvScoreNeeded);
    llMatchInformationContainer = v.findViewById(R.id.llMatchInformationContainer);
    llTeamContainer = v.findViewById(R.id.llTeamContainer);
    llBallByBallContainer = v.findViewById(R.id.llBallByBallContainer);
    llRequiredRunRate = v.findViewById(R.id.llRequiredRunRate);

    tvError = v.findViewById(R.id.tvError);
    scrollView = v.findViewById(R.id.scrollView);
    llThisOver = v.findViewById(R.id.llThisOver);

    // round() makes each drawable a circle; the bold black font at size 22 is used for the run
    // text drawn on it.
    mDrawableBuilder =
        TextDrawable.builder().beginConfig().textColor(Color.BLACK).fontSize(22)
            .useFont(Typeface.DEFAULT_BOLD)
            .endConfig()
            .round();

  }

  /**
   * Draws the card from the response string stored in preferences; it runs once per created view,
   * before any poll reply is handled. Its steps match jsonResponseReceived except for the
   * required-runs row, where the not-started and empty-text cases are handled only by the reply
   * path.
   */
  @SuppressLint({"SetTextI18n", "InflateParams"})
  private void prepareResult() {
    // A fresh list, so keys from an earlier parse are never appended to.
    listOfBallKeys = new LinkedList<>();
    if (llBallByBallContainer != null) {
      llBallByBallContainer.removeAllViewsInLayout();
    }
    // The "" default means nothing is stored, which takes the error branch at the end.
    String matchData =
        PreferenceConnector.readString(getActivity(), getString(R.string.match_details_response),
            "");
    // A stored HTML page starting with "<!DOCTYPE" also shows the error view instead of reaching
    // Gson.
    if (!matchData.isEmpty() && !matchData.startsWith("<!DOCTYPE")) {
      Gson gson = new Gson();

      MatchDetailsResponse matchDetailsResponse = gson.fromJson(matchData, MatchDetailsResponse.class);
      if (matchDetailsResponse != null) {
        // A null status shows the error view; a false status leaves every view as it was.
        if (matchDetailsResponse.getStatus() != null) {
          if (matchDetailsResponse.getStatus()) {

            matchStatus = matchDetailsResponse.getData().getCard().getStatus();
            String title = matchDetailsResponse.getData().getCard().getTitle();
            String relatedName = matchDetailsResponse.getData().getCard().getRelatedName();
            String format = matchDetailsResponse.getData().getCard().getFormat();
            String teamA = matchDetailsResponse.getData().getCard().getTeams().getA().getName();
            String teamB = matchDetailsResponse.getData().getCard().getTeams().getB().getName();
            String teamAShortName =
                matchDetailsResponse.getData().getCard().getTeams().getA().getShortName();
            String teamBShortName =
                matchDetailsResponse.getData().getCard().getTeams().getB().getShortName();
            // May be null or empty; the required-runs row near the end is shown only for a
            // non-empty value.
            requiredRunRate = matchDetailsResponse.getData()
                .getCard()
                .getNow()
                .getReq()
                .getRunsStr();
            // Innings is a string: "2", case ignored, selects the two-line score layout below, any
            // other non-null value the first-innings layout, and null leaves the score views
            // unchanged.
            innings = matchDetailsResponse.getData()
                .getCard()
                .getNow()
                .getLastBall()
                .getInnings();

            // The "" defaults mean a side with no first innings shows an empty score and a run
            // rate of just "CRR :  ".
            String teamA1Score = "", teamA1RunRate = "";
            String teamB1Score = "", teamB1RunRate = "";
            if (matchDetailsResponse.getData().getCard().getInnings().getA1() != null) {
              teamA1Score =
                  matchDetailsResponse.getData().getCard().getInnings().getA1().getRunStr();
              teamA1RunRate =
                  matchDetailsResponse.getData().getCard().getInnings().getA1().getRunRate();
            }
            if (matchDetailsResponse.getData().getCard().getInnings().getB1() != null) {
              teamB1Score =
                  matchDetailsResponse.getData().getCard().getInnings().getB1().getRunStr();
              teamB1RunRate =
                  matchDetailsResponse.getData().getCard().getInnings().getB1().getRunRate();
            }
            if (innings != null) {
              if (innings.equalsIgnoreCase("2")) {
                // Without A2 the scores keep their previous text; without B2 the other team's
                // second innings shows empty.
                if (matchDetailsResponse.getData().getCard().getInnings().getA2() != null) {

                  teamA2Score =
                      matchDetailsResponse.getData().getCard().getInnings().getA2().getRunStr();
                  teamA2RunRate =
                      matchDetailsResponse.getData().getCard().getInnings().getA2().getRunRate();

                  // The other team may not have started its second innings yet.
                  if (matchDetailsResponse.getData().getCard().getInnings().getB2() != null) {
                    teamB2Score =
                        matchDetailsResponse.getData().getCard().getInnings().getB2().getRunStr();
                    teamB2RunRate =
                        matchDetailsResponse.getData().getCard().getInnings().getB2().getRunRate();
                  }

                  // The second innings is written above the first, joined by an indented "&" line.
                  // For example A2 "150/4" and A1 "210" give "150/4", "          &", "210" on
                  // three lines, and run rates "5.1" and "4.2" give "CRR :  5.1 & 4.2".
                  stringBuilder = new StringBuilder();
                  stringBuilder.append(teamA2Score)
                      .append("\n")
                      .append("          &")
                      .append("\n")
                      .append(teamA1Score);
                  tvTeamOneScore.setText(stringBuilder);

                  stringBuilder = new StringBuilder();
                  stringBuilder.append(teamA2RunRate).append(" & ").append(teamA1RunRate);
                  tvTeamOneRunRate.setText("CRR :  " + stringBuilder);

                  stringBuilder = new StringBuilder();
                  stringBuilder.append(teamB2Score)
                      .append("\n")
                      .append("          &")
                      .append("\n")
                      .append(teamB1Score);
                  tvTeamTwoScore.setText(stringBuilder);

                  stringBuilder = new StringBuilder();
                  stringBuilder.append(teamB2RunRate).append(" & ").append(teamB1RunRate);
                  tvTeamTwoRunRate.setText("CRR :  " + stringBuilder);
                }
              } else {

                // Any innings value other than "2" shows first-innings values only.
                tvTeamOneScore.setText(teamA1Score);
                tvTeamOneRunRate.setText("CRR :  " + teamA1RunRate);
                tvTeamTwoScore.setText(teamB1Score);
                tvTeamTwoRunRate.setText("CRR :  " + teamB1RunRate);
              }
            }

            int matchOvers = matchDetailsResponse.getData().getCard().getMatchOvers();
            String date = matchDetailsResponse.getData().getCard().getStartDate().getIso();
            // Both player lists are walked by the loops further down, so each team's match object
            // must carry a non-null list.
            List<String> playerA =
                matchDetailsResponse.getData().getCard().getTeams().getA().getMatch().getPlayers();
            List<String> playerB =
                matchDetailsResponse.getData().getCard().getTeams().getB().getMatch().getPlayers();

            String formattedDateTime = "";
            String strDate = "";
            String strTime = "";

            // Start-date parsing tries up to three patterns: first one with a zone offset, then,
            // if that parse fails, a seconds pattern without one, and last the same seconds
            // pattern in the catch block when anything in the try throws. Each stage leaves
            // strDate and strTime as "" when its parse fails.
            try {
              if (date != null) {
                SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm" + "ZZZZZ", Locale.getDefault());

                // The output is the time, a literal 'T', then the date, all in the device locale;
                // the split below cuts at that 'T'.
                SimpleDateFormat destFormat =
                    new SimpleDateFormat("hh:mm a'T'EEE,MMM dd,yyyy", Locale.getDefault());

                Date parsed = null;

                try {
                  // A failed parse is only printed; parsed stays null and the fallback branch
                  // runs.
                  parsed = sdf.parse(date);
                } catch (ParseException e) {
                  e.printStackTrace();
                }

                // The time and date are shown in India time.
                destFormat.setTimeZone(TimeZone.getTimeZone("IST"));

                if (parsed != null) {
                  // The output pattern puts a literal 'T' between the time and the date, so one
                  // format call gives both parts. For example "07:30 PM" then "T" then "Sun,Mar
                  // 04,2018" is split into strTime and strDate at the first "T" only, as a weekday
                  // such as "Tue" holds one too. Changing that literal means changing the split
                  // below.
                  formattedDateTime =  destFormat.format(parsed);
                  strDate =  formattedDateTime.split("T", 2)[1];
                  strTime = formattedDateTime.split("T", 2)[0];
                } else {
                  // Fall back to the format without a zone offset
                  date = date.replace(".0000000", "");

                  // A trailing ".0000000" fraction has already been dropped, so the seconds field
                  // is the end of the text this pattern reads.
                  sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                  destFormat = new SimpleDateFormat("hh:mm a'T'EEE,MMM dd,yyyy", Locale.getDefault());
                  parsed = null;

                  try {
                    parsed = sdf.parse(date);
                  } catch (ParseException e) {
                    e.printStackTrace();
                  }

                  sdf.setTimeZone(TimeZone.getTimeZone("IST"));

                  if (parsed != null) {
                    formattedDateTime = destFormat.format(parsed);
                    strDate = formattedDateTime.split("T", 2)[1];
                    strTime = formattedDateTime.split("T", 2)[0];
                  }
                }
              }
            } catch (Exception e) {
              // Reached only by a runtime exception in the try, such as from a split; date is
              // non-null here because every step that can throw sits inside the date != null
              // check.
              e.printStackTrace();
              date = date.replace(".0000000", "");
              SimpleDateFormat sdf =
                  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
              // This pattern puts the literal "TT" between time and date, and the splits below cut
              // on "TT", so the two must change together.
              SimpleDateFormat destFormat =
                  new SimpleDateFormat("hh:mm a'TT'EEE,MMM dd,yyyy", Locale.getDefault());
              Date parsed = null;

              try {
                parsed = sdf.parse(date);
              } catch (ParseException e1) {
                e1.printStackTrace();
              }

              sdf.setTimeZone(TimeZone.getTimeZone("IST"));

              if (parsed != null) {
                formattedDateTime = destFormat.format(parsed);
                strDate = formattedDateTime.split("TT")[1];
                strTime = formattedDateTime.split("TT")[0];
              }
            }

            String venue = matchDetailsResponse.getData().getCard().getVenue();
            String seriesName = "";
            // Without a season the Series row shows ""; a season whose name is null also ends up
            // as "" through the null check below.
            if (matchDetailsResponse.getData().getCard().getSeason() != null) {
              seriesName = matchDetailsResponse.getData().getCard().getSeason().getName();
            }
            String tossWinnerName = matchDetailsResponse.getData().getCard().getToss().getStr();
            // Read before the recent_overs walk, which compares each over number with it.
            over = matchDetailsResponse.getData().getCard().getNow().getLastBall().getOver();
            try {
              // The raw string is parsed again with org.json to reach the ball map and
              // recent_overs. Any missing key throws JSONException, which is printed; keys added
              // before the throw stay in listOfBallKeys.
              JSONObject jsonObject = new JSONObject(matchData);
              JSONObject dataJsonObject = jsonObject.getJSONObject("data");
              JSONObject cardJsonObject = dataJsonObject.getJSONObject("card");
              JSONObject nowJsonObject = cardJsonObject.getJSONObject("now");
              ballsJsonObject = cardJsonObject.getJSONObject("balls");
              JSONArray jsonArrayRecentOver = nowJsonObject.getJSONArray("recent_overs");
              // Each entry alternates an over number with the ball keys of that over
              for (int i = 0; i < jsonArrayRecentOver.length(); i++) {
                JSONArray jsonArrayOverEntry = jsonArrayRecentOver.getJSONArray(i);
                for (int j = 0; j < jsonArrayOverEntry.length(); j++) {
                  String ballKeys = jsonArrayOverEntry.getString(j);
                  // A numeric over number comes back as text such as "12.0"; truncating gives
                  // "12", which can match String.valueOf(over).
                  if (ballKeys.contains(".")) {
                    ballKeys =
                        String.valueOf((int) Double.parseDouble(ballKeys));
                  }
                  // Even positions hold over numbers, odd positions the ball-key array of the over
                  // just before them. Example: with over 12, the entry [12, ["k1","k2"]] adds k1
                  // and k2, an entry for over 11 adds nothing, and every entry whose number
                  // matches adds its keys.
                  if (j % 2 == 0) {
                    recentOver = ballKeys;
                  } else {
                    if (recentOver.equalsIgnoreCase(String.valueOf(over))) {
                      // getString gave the array back as JSON text, so it is parsed into an array
                      // again here.
                      JSONArray jsonArrayBallKeys = new JSONArray(ballKeys);
                      for (int k = 0; k < jsonArrayBallKeys.length(); k++) {
                        String ballKey = jsonArrayBallKeys.getString(k);
                        listOfBallKeys.add(ballKey);
                      }
                    }
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }

            // Runs after the keys are collected and before the tables are built; it may leave the
            // strip as it is when the ball count has not changed.
            prepareBallByBall(ballsJsonObject, listOfBallKeys);

            // Insertion order fixes the rows as Series, Overs, Date, Time, Venue, Toss, Match, so
            // with the alternating colours below Series, Date, Venue and Match get the grey
            // background.
            LinkedHashMap<String, String> matchInformation = new LinkedHashMap<>();
            if (seriesName != null) {
              matchInformation.put("Series", seriesName);
            } else {
              matchInformation.put("Series", "");
            }
            matchInformation.put("Overs", String.valueOf(matchOvers));
            matchInformation.put("Date", strDate);
            matchInformation.put("Time", strTime);
            matchInformation.put("Venue", venue);
            matchInformation.put("Toss", tossWinnerName);
            // A null relatedName or format is joined as the text "null".
            matchInformation.put("Match", relatedName + " " + format);

            // A HashMap, so the two team rows come in hash order, not A then B; two teams with the
            // same name share one key and only team B's row remains.
            Map<String, String> teamPlayers = new HashMap<>();
            StringBuilder player = new StringBuilder();
            // Underscores in each player name become spaces before StringUtil.toTitleCase; every
            // name, the last included, is followed by ", ".
            for (String s : playerA) {
              player.append(StringUtil.toTitleCase(s.replace("_", " "))).append(", ");
            }
            teamPlayers.put(teamA, player.toString());
            player = new StringBuilder();
            for (String s : playerB) {
              player.append(StringUtil.toTitleCase(s.replace("_", " "))).append(", ");
            }
            teamPlayers.put(teamB, player.toString());

            tvMatchDetails.setText(title);
            tvTeamOneName.setText(teamAShortName);
            tvTeamTwoName.setText(teamBShortName);

            String teamABadge =
                matchDetailsResponse.getData().getCard().getTeams().getA().getTeamBadge();
            String teamBBadge =
                matchDetailsResponse.getData().getCard().getTeams().getB().getTeamBadge();

            // A non-empty badge URL is loaded with the logo as placeholder and as error image;
            // with no URL the logo itself is loaded.
            if (teamABadge != null && !teamABadge.isEmpty()) {
              Picasso.with(getActivity())
                  .load(teamABadge)
                  .error(R.drawable.ic_live_maza_logo)
                  .placeholder(R.drawable.ic_live_maza_logo)
                  .into(ivTeamOnePic);
            } else {
              Picasso.with(getActivity())
                  .load(R.drawable.ic_live_maza_logo)
                  .error(R.drawable.ic_live_maza_logo)
                  .placeholder(R.drawable.ic_live_maza_logo)
                  .into(ivTeamOnePic);
            }

            if (teamBBadge != null && !teamBBadge.isEmpty()) {
              Picasso.with(getActivity())
                  .load(teamBBadge)
                  .error(R.drawable.ic_live_maza_logo)
                  .placeholder(R.drawable.ic_live_maza_logo)
                  .into(ivTeamTwoPic);
            } else {
              Picasso.with(getActivity())
                  .load(R.drawable.ic_live_maza_logo)
                  .error(R.drawable.ic_live_maza_logo)
                  .placeholder(R.drawable.ic_live_maza_logo)
                  .into(ivTeamTwoPic);
            }

            // Here an empty or null value just hides the row; the reply path substitutes other
            // texts in those cases.
            if (requiredRunRate != null && !requiredRunRate.isEmpty()) {
              tvScoreNeeded.setText(requiredRunRate);
              llRequiredRunRate.setVisibility(View.VISIBLE);
            } else {
              llRequiredRunRate.setVisibility(View.GONE);
            }

            // Keys and values are copied from the same map, whose views iterate in the same order,
            // so index i pairs each key with its own value.
            List<String> matchInformationKeyList = new LinkedList<>(matchInformation.keySet());
            List<String> matchInformationValueList = new LinkedList<>(matchInformation.values());
            List<String> teamPlayersKeyList = new ArrayList<>(teamPlayers.keySet());
            List<String> teamPlayersValueList = new ArrayList<>(teamPlayers.values());

            // Rows from an earlier draw are removed so a redraw does not append a second table.
            if (llMatchInformationContainer != null) {
              llMatchInformationContainer.removeAllViewsInLayout();
            }

            for (int i = 0; i < matchInformationKeyList.size(); i++) {
              LayoutInflater inflater =
                  (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              // Inflated with no parent, so the row's root layout attributes are not applied;
              // addView gives it default layout params.
              matchInformationView = inflater.inflate(R.layout.layout_key_value, null);
              LinearLayout llContainerView =
                  matchInformationView.findViewById(R.id.llContainer);
              // Even rows get #F3F3F3 and odd rows white.
              if (i % 2 == 0) {
                llContainerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
              } else {
                llContainerView.setBackgroundColor(Color.WHITE);
              }

              TextView tvKey = matchInformationView.findViewById(R.id.tvKey);
              TextView tvValue = matchInformationView.findViewById(R.id.tvValue);

              tvKey.setText(matchInformationKeyList.get(i));
              tvValue.setText(matchInformationValueList.get(i));
              llMatchInformationContainer.addView(matchInformationView);
            }

            if (llTeamContainer != null) {
              llTeamContainer.removeAllViewsInLayout();
            }

            for (int i = 0; i < teamPlayersKeyList.size(); i++) {
              LayoutInflater inflater =
                  (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              teamView = inflater.inflate(R.layout.layout_key_value, null);
              LinearLayout llContainerView =
                  teamView.findViewById(R.id.llContainer);
              if (i % 2 == 0) {
                llContainerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
              } else {
                llContainerView.setBackgroundColor(Color.WHITE);
              }
              TextView tvKey = teamView.findViewById(R.id.tvKey);
              TextView tvValue = teamView.findViewById(R.id.tvValue);
              tvKey.setText(teamPlayersKeyList.get(i));
              tvValue.setText(teamPlayersValueList.get(i).replace("_", " "));
              llTeamContainer.addView(teamView);
            }
          }
        } else {
          // Reached when the status is null.
          tvError.setVisibility(View.VISIBLE);
          scrollView.setVisibility(View.GONE);
        }
      } else {
        // Gson produced no response object.
        tvError.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
      }
    } else {
      // Nothing is stored, or an HTML page was stored.
      tvError.setVisibility(View.VISIBLE);
      scrollView.setVisibility(View.GONE);
    }
  }

  /**
   * Redraws the ball strip only when the number of keys differs from the count drawn last, so a
   * list with the same count as the last drawn one leaves the strip untouched. For example
   * previousBallSize 3 and four keys clear the strip and draw four badges; four keys on the next
   * call draw nothing.
   */
  private void prepareBallByBall(JSONObject ballsJsonObject, LinkedList<String> listOfBallKeys) {
    int size = listOfBallKeys.size();
    if (previousBallSize != size) {
      // Before the match starts the strip is neither shown nor cleared.
      if (!matchStatus.equalsIgnoreCase(getString(R.string.not_started))) {
        llThisOver.setVisibility(View.VISIBLE);
        if (llBallByBallContainer != null) {
          llBallByBallContainer.removeAllViewsInLayout();
        }
        for (int i = 0; i < listOfBallKeys.size(); i++) {
          try {
            // A key missing from the ball map, or a ball lacking ball_type, team.runs or
            // wicket_type, skips that ball only.
            JSONObject jsonObject = ballsJsonObject.getJSONObject(listOfBallKeys.get(i));
            String ballType = jsonObject.getString("ball_type");
            JSONObject jsonObjectTeamData = jsonObject.getJSONObject("team");
            String runs = jsonObjectTeamData.getString("runs");
            String wicketType = jsonObject.getString("wicket_type");
            // A non-empty wicket_type overrides the ball type, so a wicket on a no-ball is drawn
            // as a wicket.
            if (!wicketType.isEmpty()) {
              ballType = "Wicket";
            }
            initializeBallsUi(runs, ballType);
            // Set after each drawn ball, so if every ball fails the count stays and the next call
            // tries again.
            previousBallSize = size;
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Clearing the flag means a reply that arrives before the timer's next tick, which sets the flag
   * again, calls startPolling and so replaces the running timer.
   */
  @Override
  public void onResume() {

    super.onResume();
    isPolling = false;
  }

  /**
   * Reads the stored access token, "" when absent, and requests the details for matchKey; a new
   * client is made for each call and its reply comes back to jsonResponseReceived through
   * callBack.
   */
  private void serviceCallForMatchDetails() {

    String accessToken = PreferenceConnector.readString(getActivity(), getString(R.string.access_token),
        "");
    Map<String, String> params = new HashMap<>();
    params.put("match_id", matchKey);
    params.put("access_token", accessToken);
    MatchDetailsHttpClient httpClient = new MatchDetailsHttpClient(getActivity());
    httpClient.callBack = this;
    httpClient.getJsonForType(params);
  }

  /**
   * Handles one poll reply and redraws the card the way prepareResult does, adding cases for an
   * empty required-runs text and for a match that has not started. Replies with another request
   * code, with no attached activity or with a code other than 200 change nothing on screen. A good
   * reply is also the only place where polling can restart after onResume clears the flag.
   */
  @SuppressLint({"SetTextI18n", "InflateParams"})
  @Override
  public void jsonResponseReceived(String result, int responseCode, int requestCode) {
    if (requestCode == 2) {
      if (getActivity() != null) {
        if (responseCode == 200) {
          // Reset before the body is checked, so even an unusable reply clears the previous keys.
          listOfBallKeys = new LinkedList<>();
          // A null body, or one starting with "<html>" or "<!DOCTYPE", is dropped with no change
          // on screen.
          if (result != null && !result.startsWith("<html>") && !result.startsWith("<!DOCTYPE")) {
            Gson gson = new Gson();

            MatchDetailsResponse matchDetailsResponse = gson.fromJson(result, MatchDetailsResponse.class);
            if (matchDetailsResponse != null) {
              // Boolean.TRUE.equals treats a null status as false, so both a false and a null
              // status reach the toast; a null response object shows the error view instead.
              if (Boolean.TRUE.equals(matchDetailsResponse.getStatus())) {
                // A good reply brings the content view back after an earlier error.
                tvError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                matchStatus = matchDetailsResponse.getData().getCard().getStatus();
                String title = matchDetailsResponse.getData().getCard().getTitle();
                String relatedName = matchDetailsResponse.getData().getCard().getRelatedName();
                String format = matchDetailsResponse.getData().getCard().getFormat();
                String teamA = matchDetailsResponse.getData().getCard().getTeams().getA().getName();
                String teamB = matchDetailsResponse.getData().getCard().getTeams().getB().getName();
                String teamAShortName =
                    matchDetailsResponse.getData().getCard().getTeams().getA().getShortName();
                String teamBShortName =
                    matchDetailsResponse.getData().getCard().getTeams().getB().getShortName();

                requiredRunRate = matchDetailsResponse.getData()
                    .getCard()
                    .getNow()
                    .getReq()
                    .getRunsStr();

                innings = matchDetailsResponse.getData()
                    .getCard()
                    .getNow()
                    .getLastBall()
                    .getInnings();

                String teamA1Score = "", teamA1RunRate = "";
                String teamB1Score = "", teamB1RunRate = "";
                if (matchDetailsResponse.getData().getCard().getInnings().getA1() != null) {
                  teamA1Score =
                      matchDetailsResponse.getData().getCard().getInnings().getA1().getRunStr();
                  teamA1RunRate =
                      matchDetailsResponse.getData().getCard().getInnings().getA1().getRunRate();
                }
                if (matchDetailsResponse.getData().getCard().getInnings().getB1() != null) {
                  teamB1Score =
                      matchDetailsResponse.getData().getCard().getInnings().getB1().getRunStr();
                  teamB1RunRate =
                      matchDetailsResponse.getData().getCard().getInnings().getB1().getRunRate();
                }
                if (innings != null) {
                  if (innings.equalsIgnoreCase("2")) {
                    if (matchDetailsResponse.getData().getCard().getInnings().getA2() != null) {
                      teamA2Score =
                          matchDetailsResponse.getData().getCard().getInnings().getA2().getRunStr();
                      teamA2RunRate =
                          matchDetailsResponse.getData().getCard().getInnings().getA2().getRunRate();

                      if (matchDetailsResponse.getData().getCard().getInnings().getB2() != null) {
                        teamB2Score =
                            matchDetailsResponse.getData().getCard().getInnings().getB2().getRunStr();
                        teamB2RunRate =
                            matchDetailsResponse.getData().getCard().getInnings().getB2().getRunRate();
                      }

                      stringBuilder = new StringBuilder();
                      stringBuilder.append(teamA2Score)
                          .append("\n")
                          .append("          &")
                          .append("\n")
                          .append(teamA1Score);
                      tvTeamOneScore.setText(stringBuilder);

                      stringBuilder = new StringBuilder();
                      stringBuilder.append(teamA2RunRate).append(" & ").append(teamA1RunRate);
                      tvTeamOneRunRate.setText("CRR :  " + stringBuilder);

                      stringBuilder = new StringBuilder();
                      stringBuilder.append(teamB2Score)
                          .append("\n")
                          .append("          &")
                          .append("\n")
                          .append(teamB1Score);
                      tvTeamTwoScore.setText(stringBuilder);

                      stringBuilder = new StringBuilder();
                      stringBuilder.append(teamB2RunRate).append(" & ").append(teamB1RunRate);
                      tvTeamTwoRunRate.setText("CRR :  " + stringBuilder);
                    }
                  } else {

                    tvTeamOneScore.setText(teamA1Score);
                    tvTeamOneRunRate.setText("CRR :  " + teamA1RunRate);
                    tvTeamTwoScore.setText(teamB1Score);
                    tvTeamTwoRunRate.setText("CRR :  " + teamB1RunRate);
                  }
                }
                int matchOvers = matchDetailsResponse.getData().getCard().getMatchOvers();
                String date = matchDetailsResponse.getData().getCard().getStartDate().getIso();
                List<String> playerA =
                    matchDetailsResponse.getData().getCard().getTeams().getA().getMatch().getPlayers();
                List<String> playerB =
                    matchDetailsResponse.getData().getCard().getTeams().getB().getMatch().getPlayers();

                String formattedDateTime;
                String strDate = "";
                String strTime = "";

                try {
                  if (date != null) {
                    SimpleDateFormat sdf =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm" + "ZZZZZ", Locale.getDefault());

                    SimpleDateFormat destFormat =
                        new SimpleDateFormat("hh:mm a'T'EEE,MMM dd,yyyy", Locale.getDefault());

                    Date parsed = null;

                    try {
                      parsed = sdf.parse(date);
                    } catch (ParseException e) {
                      e.printStackTrace();
                    }

                    destFormat.setTimeZone(TimeZone.getTimeZone("IST"));

                    if (parsed != null) {
                      formattedDateTime =  destFormat.format(parsed);
                      strDate =  formattedDateTime.split("T", 2)[1];
                      strTime = formattedDateTime.split("T", 2)[0];
                    } else {
                      // Fall back to the format without a zone offset
                      date = date.replace(".0000000", "");

                      sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                      // In this branch the output literal and the splits both use "TT", while the
                      // first attempt above uses a single 'T'.
                      destFormat = new SimpleDateFormat("hh:mm a'TT'EEE,MMM dd,yyyy", Locale.getDefault());
                      parsed = null;

                      try {
                        parsed = sdf.parse(date);
                      } catch (ParseException e) {
                        e.printStackTrace();
                      }

                      sdf.setTimeZone(TimeZone.getTimeZone("IST"));

                      if (parsed != null) {
                        formattedDateTime = destFormat.format(parsed);
                        strDate = formattedDateTime.split("TT")[1];
                        strTime = formattedDateTime.split("TT")[0];
                      }
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  date = date.replace(".0000000", "");
                  SimpleDateFormat sdf =
                      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                  // This catch uses the single 'T' literal with a split limited to two parts, the
                  // same as the first attempt.
                  SimpleDateFormat destFormat =
                      new SimpleDateFormat("hh:mm a'T'EEE,MMM dd,yyyy", Locale.getDefault());
                  Date parsed = null;

                  try {
                    parsed = sdf.parse(date);
                  } catch (ParseException e1) {
                    e1.printStackTrace();
                  }

                  sdf.setTimeZone(TimeZone.getTimeZone("IST"));

                  if (parsed != null) {
                    formattedDateTime = destFormat.format(parsed);
                    strDate = formattedDateTime.split("T", 2)[1];
                    strTime = formattedDateTime.split("T", 2)[0];
                  }
                }

                String venue = matchDetailsResponse.getData().getCard().getVenue();
                String seriesName = "";
                if (matchDetailsResponse.getData().getCard().getSeason() != null) {
                  seriesName = matchDetailsResponse.getData().getCard().getSeason().getName();
                }
                String tossWinnerName = matchDetailsResponse.getData().getCard().getToss().getStr();
                over = matchDetailsResponse.getData().getCard().getNow().getLastBall().getOver();
                // Same walk as in prepareResult: the over number at each even position selects the
                // ball keys at the next odd position.
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                  JSONObject cardJsonObject = dataJsonObject.getJSONObject("card");
                  JSONObject nowJsonObject = cardJsonObject.getJSONObject("now");
                  ballsJsonObject = cardJsonObject.getJSONObject("balls");
                  JSONArray jsonArrayRecentOver = nowJsonObject.getJSONArray("recent_overs");
                  // Each entry alternates an over number with the ball keys of that over
                  for (int i = 0; i < jsonArrayRecentOver.length(); i++) {
                    JSONArray jsonArrayOverEntry = jsonArrayRecentOver.getJSONArray(i);
                    for (int j = 0; j < jsonArrayOverEntry.length(); j++) {
                      String ballKeys = jsonArrayOverEntry.getString(j);
                      if (ballKeys.contains(".")) {
                        ballKeys =
                            String.valueOf((int) Double.parseDouble(ballKeys));
                      }
                      if (j % 2 == 0) {
                        recentOver = ballKeys;
                      } else {
                        if (recentOver.equalsIgnoreCase(String.valueOf(over))) {
                          JSONArray jsonArrayBallKeys = new JSONArray(ballKeys);
                          for (int k = 0; k < jsonArrayBallKeys.length(); k++) {
                            String ballKey = jsonArrayBallKeys.getString(k);
                            listOfBallKeys.add(ballKey);
                          }
                        }
                      }
                    }
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }

                // Runs before the not-started branch below, so the strip hiding done there wins
                // over the showing done in prepareBallByBall.
                prepareBallByBall(ballsJsonObject, listOfBallKeys);

                LinkedHashMap<String, String> matchInformation = new LinkedHashMap<>();
                if (seriesName != null) {
                  matchInformation.put("Series", seriesName);
                } else {
                  matchInformation.put("Series", "");
                }
                matchInformation.put("Overs", String.valueOf(matchOvers));
                matchInformation.put("Date", strDate);
                matchInformation.put("Time", strTime);
                matchInformation.put("Venue", venue);
                matchInformation.put("Toss", tossWinnerName);
                matchInformation.put("Match", relatedName + " " + format);

                Map<String, String> teamPlayers = new HashMap<>();
                StringBuilder player = new StringBuilder();
                for (String s : playerA) {
                  player.append(StringUtil.toTitleCase(s.replace("_", " "))).append(", ");
                }
                teamPlayers.put(teamA, player.toString());
                player = new StringBuilder();
                for (String s : playerB) {
                  player.append(StringUtil.toTitleCase(s.replace("_", " "))).append(", ");
                }
                teamPlayers.put(teamB, player.toString());

                tvMatchDetails.setText(title);
                tvTeamOneName.setText(teamAShortName);
                tvTeamTwoName.setText(teamBShortName);

                String teamABadge =
                    matchDetailsResponse.getData().getCard().getTeams().getA().getTeamBadge();
                String teamBBadge =
                    matchDetailsResponse.getData().getCard().getTeams().getB().getTeamBadge();

                if (teamABadge != null && !teamABadge.isEmpty()) {
                  Picasso.with(getActivity())
                      .load(teamABadge)
                      .error(R.drawable.ic_live_maza_logo)
                      .placeholder(R.drawable.ic_live_maza_logo)
                      .into(ivTeamOnePic);
                } else {
                  Picasso.with(getActivity())
                      .load(R.drawable.ic_live_maza_logo)
                      .error(R.drawable.ic_live_maza_logo)
                      .placeholder(R.drawable.ic_live_maza_logo)
                      .into(ivTeamOnePic);
                }

                if (teamBBadge != null && !teamBBadge.isEmpty()) {
                  Picasso.with(getActivity())
                      .load(teamBBadge)
                      .error(R.drawable.ic_live_maza_logo)
                      .placeholder(R.drawable.ic_live_maza_logo)
                      .into(ivTeamTwoPic);
                } else {
                  Picasso.with(getActivity())
                      .load(R.drawable.ic_live_maza_logo)
                      .error(R.drawable.ic_live_maza_logo)
                      .placeholder(R.drawable.ic_live_maza_logo)
                      .into(ivTeamTwoPic);
                }

                // When the required text exists but is empty, the card's result message is shown
                // in the same row instead, and the row stays visible.
                if (requiredRunRate != null) {
                  if (requiredRunRate.isEmpty()) {
                    requiredRunRate = matchDetailsResponse.getData().getCard().getMsgs().getResult();
                  }
                  tvScoreNeeded.setText(requiredRunRate);
                  llRequiredRunRate.setVisibility(View.VISIBLE);
                } else {
                  // Only a null required text with status "notstarted" shows the toss text in the
                  // row, hides the over strip and writes zero scores; any other status with a null
                  // text hides the row.
                  if (matchStatus.equalsIgnoreCase("notstarted")) {
                    llRequiredRunRate.setVisibility(View.VISIBLE);
                    String tossWinner =
                        matchDetailsResponse.getData().getCard().getToss().getStr();
                    tvScoreNeeded.setText(tossWinner);
                    llThisOver.setVisibility(View.GONE);
                    llRequiredRunRate.setVisibility(View.VISIBLE);

                    // Zero placeholder scores overwrite whatever the innings branch wrote earlier
                    // for this reply.
                    tvTeamOneScore.setText("0/0 in 0");
                    tvTeamOneRunRate.setText("CRR :  0");
                    tvTeamTwoScore.setText("0/0 in 0");
                    tvTeamTwoRunRate.setText("CRR :  0");
                  } else {
                    llRequiredRunRate.setVisibility(View.GONE);
                  }
                }

                List<String> matchInformationKeyList = new ArrayList<>(matchInformation.keySet());
                List<String> matchInformationValueList = new ArrayList<>(matchInformation.values());
                List<String> teamPlayersKeyList = new ArrayList<>(teamPlayers.keySet());
                List<String> teamPlayersValueList = new ArrayList<>(teamPlayers.values());

                if (llMatchInformationContainer != null) {
                  llMatchInformationContainer.removeAllViewsInLayout();
                }

                for (int i = 0; i < matchInformationKeyList.size(); i++) {
                  LayoutInflater inflater =
                      (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                  matchInformationView = inflater.inflate(R.layout.layout_key_value, null);
                  LinearLayout llContainerView =
                      matchInformationView.findViewById(R.id.llContainer);
                  if (i % 2 == 0) {
                    llContainerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
                  } else {
                    llContainerView.setBackgroundColor(Color.WHITE);
                  }

                  TextView tvKey = matchInformationView.findViewById(R.id.tvKey);
                  TextView tvValue = matchInformationView.findViewById(R.id.tvValue);

                  tvKey.setText(matchInformationKeyList.get(i));
                  tvValue.setText(matchInformationValueList.get(i));
                  llMatchInformationContainer.addView(matchInformationView);
                }

                if (llTeamContainer != null) {
                  llTeamContainer.removeAllViewsInLayout();
                }

                for (int i = 0; i < teamPlayersKeyList.size(); i++) {
                  LayoutInflater inflater =
                      (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                  teamView = inflater.inflate(R.layout.layout_key_value, null);
                  LinearLayout llContainerView =
                      teamView.findViewById(R.id.llContainer);
                  if (i % 2 == 0) {
                    llContainerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
                  } else {
                    llContainerView.setBackgroundColor(Color.WHITE);
                  }
                  TextView tvKey = teamView.findViewById(R.id.tvKey);
                  TextView tvValue = teamView.findViewById(R.id.tvValue);
                  tvKey.setText(teamPlayersKeyList.get(i));
                  tvValue.setText(teamPlayersValueList.get(i).replace("_", " "));
                  llTeamContainer.addView(teamView);
                }
                // Polling is started only once per resume. The timer sets isPolling before
                // each request, so later replies do not schedule more timers.
                if (!isPolling) {
                  startPolling();
                }
              } else {
                // A false or null status only shows a toast; the views keep their content and
                // polling is not restarted from here.
                Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT)
                    .show();
              }
            } else {
              // Gson produced no response object.
              tvError.setVisibility(View.VISIBLE);
              scrollView.setVisibility(View.GONE);
            }
          }
        }
      }
    }
  }

  /**
   * Inflates one ball badge and appends it to the strip, so badges appear in the order
   * prepareBallByBall calls this. The ball type, case ignored, adds a suffix to the runs text:
   * runs "1" gives "1NB" for "noball", "1WD" for "wide", "1LB" for "legbye", "1B" for "bye" and
   * "1WK" for "Wicket"; any other type shows the runs alone.
   */
  private void initializeBallsUi(String runs, String ballType) {
    LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.layout_ball_by_ball, null);
    ImageView ivBallByBall = view.findViewById(R.id.ivBallByBall);
    if (ballType.equalsIgnoreCase("noball")) {
      runs = runs + "NB";
    } else if (ballType.equalsIgnoreCase("wide")) {
      runs = runs + "WD";
    } else if (ballType.equalsIgnoreCase("legbye")) {
      runs = runs + "LB";
    } else if (ballType.equalsIgnoreCase("bye")) {
      runs = runs + "B";
    } else if (ballType.equalsIgnoreCase("wicket")) {
      runs = runs + "WK";
    }
    // White is the circle's fill; the text colour comes from the builder's black.
    ivBallByBall.setImageDrawable(mDrawableBuilder.build(runs, Color.WHITE));
    llBallByBallContainer.addView(view);
  }

  // Polls the match details every second on the main thread
  private void startPolling() {
    // The Handler binds to the Looper of the thread calling startPolling, so the runnables the
    // timer thread posts run on that thread, which must have a Looper.
    final Handler handler = new Handler();
    // One timer at a time: a new one replaces the one running.
    if (timer != null) {
      // Cancelling stops the old timer's future ticks; it is harmless when onDestroyView has
      // already cancelled that timer.
      timer.cancel();
    }
    // Each Timer runs its tasks on its own background thread, where only the post below happens.
    timer = new Timer();
    // A tick only posts; the flag change and the request happen on the handler's thread. Ticks do
    // not wait for replies, so a slow request can overlap the next one.
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            // Exceptions from building or sending the request are printed, so the posted runnable
            // does not throw on the handler's thread.
            try {
              isPolling = true;
              serviceCallForMatchDetails();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    };
    // Runs first with no delay and then every 1000 ms.
    timer.schedule(timerTask, 0, 1000);
  }
}
