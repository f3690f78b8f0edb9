/*
 * Builds the home screen: a three-column grid of menu tiles that open other activities, and a
 * swipeable pager of recent match cards with a row of dots marking the current page. onCreateView
 * sets up the views and the menu, then requests recent matches. The reply arrives in
 * jsonResponseReceived, which filters the cards and only then builds the pager and its dots.
 * Tapping a card stores its name, key and status in fragment fields, and the Live Maza tile passes
 * those fields on in its intent. The pager adapter is an inner class that reads the fragment's
 * selected card list directly.
 */
package com.pelrarix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.activities.AppFeedbackActivity;
import com.pelrarix.activities.DomesticActivity;
import com.pelrarix.activities.LiveMazaActivity;
import com.pelrarix.activities.NewsActivity;
import com.pelrarix.activities.RecordsActivity;
import com.pelrarix.activities.ScheduleActivity;
import com.pelrarix.activities.UpcomingMatchesActivity;
import com.pelrarix.activities.VideosActivity;
import com.pelrarix.adapter.DashboardAdapter;
import com.pelrarix.http.RecentMatchesHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.recentMatches.Card;
import com.pelrarix.pojos.recentMatches.RecentMatchesResponse;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.pelrarix.utils.StringUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serves as both the HTTP callback for the recent-matches request and the click listener for the
 * menu grid, so both kinds of events come back to this one object.
 */
public class HomeFragment extends BaseFragment implements HttpReqResCallBack, DashboardAdapter.ItemClickListener {

    private RecyclerView rvCricketMenu;
    /**
     * Tile labels. Index i here and in listOfCollectionImages describe the same tile, and that
     * index is also the position onClick switches on, so all three must change together.
     */
    private LinkedList<String> listOfCollectionNames;
    private LinkedList<Integer> listOfCollectionImages;
    private NetworkDetection networkDetection;
    /**
     * Match name, key and status handed to the live screen. They stay empty strings until a pager
     * card is tapped, which overwrites them.
     */
    private String name = "";
    private String matchKey = "";
    private String matchStatus = "";

    private LinearLayout llDots;
    private ViewPager viewPager;
    /**
     * Every card from the last successful response, before filtering.
     */
    private List<Card> listOfCards;
    /**
     * Cards the pager shows: the non-domestic ones, with the active match at index 0. It is null
     * until the first successful response, and getCount reads its size.
     */
    private List<Card> listOfSelectedCards;

    /**
     * Kept so the page-change listener can ask for the page count.
     */
    private RecentMatchesAdapter recentMatchesAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_fragment, container, false);
        // initializeUi must run first, because it finds the views and creates the empty lists that
        // prepareCollections fills and initializeAdapter hands to the grid.
        initializeUi(view);
        prepareCollections();
        initializeAdapter();
        // The pager is not built here; it is set up only when the response to this request arrives
        // in jsonResponseReceived.
        serviceCallForRecentMatches();
        return view;
    }

    private void initializeUi(View view) {
        rvCricketMenu = view.findViewById(R.id.rvCricketMenu);
        llDots = view.findViewById(R.id.llDots);
        viewPager = view.findViewById(R.id.pager);

        listOfCollectionNames = new LinkedList<>();
        listOfCollectionImages = new LinkedList<>();

        networkDetection = new NetworkDetection();
    }

    /**
     * Adds nine tiles in a fixed order, and that order sets each tile's grid position and so which
     * case of onClick it triggers. Labels and icons go into two parallel lists of equal length.
     */
    private void prepareCollections() {
        listOfCollectionNames.add(getString(R.string.live_maza));
        listOfCollectionNames.add(getString(R.string.upcoming_matches));
        listOfCollectionNames.add(getString(R.string.records));
        listOfCollectionNames.add(getString(R.string.news));
        listOfCollectionNames.add(getString(R.string.videos));
        listOfCollectionNames.add(getString(R.string.polls));
        listOfCollectionNames.add(getString(R.string.domestic_matches));
        listOfCollectionNames.add(getString(R.string.schedule));
        listOfCollectionNames.add(getString(R.string.app_feedback));

        listOfCollectionImages.add(R.drawable.ic_live_maze);
        listOfCollectionImages.add(R.drawable.ic_upcoming_matches);
        listOfCollectionImages.add(R.drawable.ic_rankings);
        listOfCollectionImages.add(R.drawable.ic_news);
        listOfCollectionImages.add(R.drawable.ic_videos);
        listOfCollectionImages.add(R.drawable.ic_polls);
        listOfCollectionImages.add(R.drawable.ic_domestic_matches);
        listOfCollectionImages.add(R.drawable.ic_records);
        listOfCollectionImages.add(R.drawable.ic_app_feedback);
    }

    /**
     * Needs listOfSelectedCards to be set, since the adapter's count is its size. It makes one dot
     * per page, tagged with its page index so the listener can find it with findViewWithTag, and
     * the first dot starts selected to match page 0.
     */
    private void viewPagerInitialization() {
        recentMatchesAdapter = new RecentMatchesAdapter(getActivity());
        viewPager.setAdapter(recentMatchesAdapter);
        for (int i = 0; i < recentMatchesAdapter.getCount(); i++) {
            ImageButton img = new ImageButton(getActivity());
            img.setTag(i);
            img.setImageResource(R.drawable.dot_selector);
            // Resource 0 clears the default button background so only the dot drawable shows.
            img.setBackgroundResource(0);
            img.setPadding(0, 0, 0, 0);
            // The size is in pixels, 20 by 20.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            img.setLayoutParams(layoutParams);
            if (i == 0) {
                img.setSelected(true);
            }
            llDots.addView(img);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every other dot, then marks the new page's dot, so one dot is selected.
                // For example, moving to page 2 of 4 deselects dots 0, 1 and 3 and selects dot 2.
                for (int i = 0; i < recentMatchesAdapter.getCount(); i++) {
                    if (i != position) {
                        llDots.findViewWithTag(i).setSelected(false);
                    }
                }
                llDots.findViewWithTag(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void serviceCallForRecentMatches() {
        // Gives up with a toast when neither Wi-Fi nor mobile data is reported available. No
        // progress bar is shown in that case, so nothing needs closing.
        if (!networkDetection.isWifiAvailable(getActivity()) && !networkDetection.isMobileNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            showProgressBar();
            // An access token that was never stored is sent as an empty string.
            String accessToken = PreferenceConnector.readString(getActivity(), getString(R.string.access_token), "");
            Map<String, String> params = new HashMap<>();
            params.put("access_token", accessToken);
            params.put("card_type", "summary_card");
            RecentMatchesHttpClient matchesHttpClient = new RecentMatchesHttpClient(getActivity());
            // The callback is set before the request starts so the reply can reach
            // jsonResponseReceived.
            matchesHttpClient.callBack = this;
            matchesHttpClient.getJsonForType(params);
        }
    }

    /**
     * Runs twice, once on creation and again after a successful response, each time building a new
     * grid adapter over the same two lists. Nine tiles in three columns give three rows.
     */
    private void initializeAdapter() {
        DashboardAdapter adapter = new DashboardAdapter(getActivity(), listOfCollectionNames, listOfCollectionImages);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvCricketMenu.setLayoutManager(mLayoutManager);
        rvCricketMenu.setItemAnimator(new DefaultItemAnimator());
        adapter.setClickListener(this);
        rvCricketMenu.setAdapter(adapter);
    }

    @Override
    public void jsonResponseReceived(String jsonString, int status, int requestType) {
        // Only request type 1 is handled; other types are ignored and leave the progress bar as it
        // is.
        switch (requestType) {
            case 1:
                // Each failure path below (no body, a non-200 status, a null parse result or a
                // false status flag) shows the same toast and leaves the pager unbuilt.
                if (jsonString != null && status == 200) {
                    Gson gson = new Gson();
                    RecentMatchesResponse recentMatchesResponse = gson.fromJson(jsonString, RecentMatchesResponse.class);
                    if (recentMatchesResponse != null) {
                        if (recentMatchesResponse.getStatus()) {
                            String activeMatchKey = recentMatchesResponse.getData().getActiveMatch();
                            listOfCards = recentMatchesResponse.getData().getCards();
                            listOfSelectedCards = new ArrayList<>();
                            // Keep non-domestic matches and move the active match to the front
                            for (int i = 0; i < listOfCards.size(); i++) {
                                boolean isDomestic = listOfCards.get(i).isDomestic();
                                // This local matchKey shadows the field of the same name, so the
                                // field keeps its value.
                                String matchKey = listOfCards.get(i).getKey();
                                if (!isDomestic) {
                                    listOfSelectedCards.add(listOfCards.get(i));
                                }
                                // The active match is moved or inserted at index 0 even when it is
                                // domestic, because this check does not look at isDomestic.
                                // Example: cards A (domestic, active), B, C give A inserted at 0,
                                // then B and C appended, so [A, B, C]. Cards A (domestic), B, C
                                // (active) give [C, B].
                                if (matchKey.equalsIgnoreCase(activeMatchKey)) {
                                    Card card = listOfCards.get(i);
                                    // A non-domestic active card was just appended, so it is found
                                    // and moved to the front. A domestic one is not in the list
                                    // yet and is inserted directly.
                                    if (listOfSelectedCards.contains(card)) {
                                        int index = listOfSelectedCards.indexOf(card);
                                        listOfSelectedCards.remove(index);
                                        listOfSelectedCards.add(0, card);
                                    } else {
                                        listOfSelectedCards.add(0, card);
                                    }
                                }
                            }
                            // Building the pager only now ensures listOfSelectedCards is set
                            // before getCount reads it.
                            viewPagerInitialization();
                            initializeAdapter();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                }
                // Closes the progress bar on every outcome of this request type, success or error.
                closeProgressbar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Positions follow the tile order from prepareCollections. Position 5, the polls tile, has
        // no case and does nothing when tapped.
        switch (position) {
            case 0:
                goToLiveMaza();
                break;
            case 1:
                goToUpcomingMatches();
                break;
            case 2:
                goToRecords();
                break;
            case 3:
                goToNews();
                break;
            case 4:
                goToVideosActivity();
                break;
            case 6:
                goToDomesticScheduleActivity();
                break;
            case 7:
                goToSeasonScheduleActivity();
                break;
            case 8:
                goToAppFeedBack();
                break;
            default:
                break;
        }
    }

    private void goToDomesticScheduleActivity() {
        Intent domesticScheduleIntent = new Intent(getActivity(), DomesticActivity.class);
        startActivity(domesticScheduleIntent);
    }

    private void goToVideosActivity() {
        Intent videosIntent = new Intent(getActivity(), VideosActivity.class);
        startActivity(videosIntent);
    }

    private void goToRecords() {
        Intent recordsIntent = new Intent(getActivity(), RecordsActivity.class);
        startActivity(recordsIntent);
    }

    private void goToSeasonScheduleActivity() {
        Intent scheduleIntent = new Intent(getActivity(), ScheduleActivity.class);
        startActivity(scheduleIntent);
    }

    /**
     * Passes whatever the last tapped pager card stored; if no card was tapped, all three values
     * are empty strings. The bundle keys are string resources, not literals.
     */
    private void goToLiveMaza() {
        Intent liveMazaIntent = new Intent(getActivity(), LiveMazaActivity.class);
        Bundle dataBundle = new Bundle();
        dataBundle.putString(getString(R.string.name), name);
        dataBundle.putString(getString(R.string.key), matchKey);
        dataBundle.putString(getString(R.string.match_status), matchStatus);
        liveMazaIntent.putExtras(dataBundle);
        startActivity(liveMazaIntent);
    }

    private void goToUpcomingMatches() {
        Intent upcomingMatchesIntent = new Intent(getActivity(), UpcomingMatchesActivity.class);
        startActivity(upcomingMatchesIntent);
    }

    private void goToNews() {
        Intent newsIntent = new Intent(getActivity(), NewsActivity.class);
        startActivity(newsIntent);
    }

    private void goToAppFeedBack() {
        Intent feedBackIntent = new Intent(getActivity(), AppFeedbackActivity.class);
        startActivity(feedBackIntent);
    }

    /**
     * A non-static inner class, so it reads listOfSelectedCards and writes name, matchKey and
     * matchStatus of the enclosing fragment directly. It is also the click listener for every page
     * it creates.
     */
    private class RecentMatchesAdapter extends PagerAdapter implements View.OnClickListener {

        private Context context;
        private LayoutInflater inflater;

        RecentMatchesAdapter(Context context) {
            this.context = context;
            // Uses the fragment's inflater, not one from the stored context.
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The page count is the size of the filtered card list at the time of each call.
            return listOfSelectedCards.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the inflated pager_items root, which must be a LinearLayout for the cast in
            // destroyItem to succeed.
            return view == object;
        }

        /**
         * Creates one page per card. It binds the match name, season, venue and a formatted start
         * time, loads both team badges, and adds the page to the container. The lint warning for
         * the concatenated labels is suppressed.
         */
        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching; the view is added to the container explicitly at the
            // end.
            View view = inflater.inflate(R.layout.pager_items, container, false);
            LinearLayout llPageHolder = view.findViewById(R.id.llPageContainer);
            CircleImageView ivTeamOnePic = view.findViewById(R.id.ivTeamOnePic);
            CircleImageView ivTeamTwoPic = view.findViewById(R.id.ivTeamTwoPic);

            TextView matchFullName = view.findViewById(R.id.tvMatchFullName);
            TextView venue = view.findViewById(R.id.tvMatchVenue);
            TextView season = view.findViewById(R.id.tvMatchSeasonName);
            TextView matchDateTime = view.findViewById(R.id.tvMatchDateTime);

            String teamAImg;
            String teamBImg;
            String shortName = listOfSelectedCards.get(position).getShortName();
            String seasonName = listOfSelectedCards.get(position).getSeason().getName();
            String matchVenue = listOfSelectedCards.get(position).getVenue();
            String matchStartDate = listOfSelectedCards.get(position).getStartDate().getIso();

            teamAImg = listOfSelectedCards.get(position).getTeams().getA().getTeamBadge();
            teamBImg = listOfSelectedCards.get(position).getTeams().getB().getTeamBadge();

            // The page position is stored on the clickable container so onClick can look up the
            // card without a separate map.
            llPageHolder.setTag(position);
            llPageHolder.setOnClickListener(this);
            String matchStartTime = null;
            try {
                // First attempt reads a start time with minutes and a zone offset. In an English
                // locale it is shown as, for example, 02:30 PM,Mar 10 2019 Sun.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ", Locale.getDefault());
                SimpleDateFormat target = new SimpleDateFormat("hh:mm a,MMM dd yyy EEE", Locale.getDefault());
                Date date = null;
                try {
                    // A parse failure is only logged and leaves date null. Formatting null then
                    // throws, which sends control to the catch block below.
                    date = sdf.parse(matchStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The time is shown in India time.
                target.setTimeZone(TimeZone.getTimeZone("IST"));
                matchStartTime = target.format(date);

            } catch (Exception e) {
                // Fallback for times with seconds and a seven-digit fraction, e.g.
                // 2019-03-10T14:30:00.0000000, read with no offset in the device zone. If this
                // also fails, or there is no start date, the page shows no time.
                String startDateWithoutFraction = matchStartDate == null ? "" : matchStartDate.replace(".0000000", "");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                SimpleDateFormat target = new SimpleDateFormat("hh:mm a,MMM dd yyy EEE", Locale.getDefault());
                Date date = null;
                try {
                    date = sdf.parse(startDateWithoutFraction);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                sdf.setTimeZone(TimeZone.getTimeZone("IST"));
                // Empty when the fallback parse also fails, so the label ends with no time.
                matchStartTime = date != null ? target.format(date) : "";
            }
            matchDateTime.setText("Match starts at  " + matchStartTime);
            venue.setText("Venue : " + StringUtil.toTitleCase(matchVenue));
            season.setText(seasonName);
            matchFullName.setText(shortName);

            // A null or empty badge URL loads the bundled logo instead. A URL loads with that logo
            // as the placeholder while loading and as the image on error.
            if (teamAImg == null || teamAImg.isEmpty()) {
                Picasso
                        .with(getActivity())
                        .load(R.drawable.ic_live_maza_logo)
                        .error(R.drawable.ic_live_maza_logo)
                        .placeholder(R.drawable.ic_live_maza_logo)
                        .into(ivTeamOnePic);
            } else {
                Picasso
                        .with(getActivity())
                        .load(teamAImg)
                        .error(R.drawable.ic_live_maza_logo)
                        .placeholder(R.drawable.ic_live_maza_logo)
                        .into(ivTeamOnePic);
            }

            // Team B follows the same fallback as team A.
            if (teamBImg == null || teamBImg.isEmpty()) {
                Picasso
                        .with(getActivity())
                        .load(R.drawable.ic_live_maza_logo)
                        .error(R.drawable.ic_live_maza_logo)
                        .placeholder(R.drawable.ic_live_maza_logo)
                        .into(ivTeamTwoPic);
            } else {
                Picasso
                        .with(getActivity())
                        .load(teamBImg)
                        .error(R.drawable.ic_live_maza_logo)
                        .placeholder(R.drawable.ic_live_maza_logo)
                        .into(ivTeamTwoPic);
            }
            // The inflated view itself is returned as the page key, which isViewFromObject
            // compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public void onClick(View v) {
            // Only the page container is handled; a click anywhere else is ignored.
            switch (v.getId()) {
                case R.id.llPageContainer:
                    // Reads back the position set in instantiateItem. Tapping a card opens nothing
                    // by itself; the stored values are used the next time the Live Maza tile is
                    // tapped.
                    int position = (int) v.getTag();
                    // Remember the clicked match for the live screen
                    name = listOfSelectedCards.get(position).getName();
                    matchStatus = listOfSelectedCards.get(position).getStatus();
                    matchKey = listOfSelectedCards.get(position).getKey();
                    break;
            }
        }
    }

}
