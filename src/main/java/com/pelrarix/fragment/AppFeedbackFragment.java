package com.pelrarix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.http.FeedbackHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback form that posts the entered values to the server and reports the result with a toast.
 */
public class AppFeedbackFragment extends BaseFragment implements View.OnClickListener, HttpReqResCallBack {

    /**
     * Variables used for app feedback form.
     */
    private TextInputLayout inputLayoutFirstName;
    private TextInputLayout inputLayoutEmail;
    private TextInputLayout inputLayoutSubject;
    private TextInputLayout inputLayoutFeedback;
    private EditText etFirstName;
    private EditText etEmail;
    private EditText etSubject;
    private EditText etFeedback;
    private RatingBar ratingBar;
    private TextView tvSendFeedback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_app_feed_back, container, false);
        initializeUI(view);
        initializeListeners();
        return view;
    }

    /**
     * MARK :- This method will initialize all the views.
     *
     * @param view.
     */
    private void initializeUI(View view) {
        inputLayoutFirstName = view.findViewById(R.id.inputLayoutFirstName);
        inputLayoutEmail = view.findViewById(R.id.inputLayoutEmail);
        inputLayoutSubject = view.findViewById(R.id.inputLayoutSubject);
        inputLayoutFeedback = view.findViewById(R.id.inputLayoutFeedback);
        etFirstName = view.findViewById(R.id.etFirstName);
        etEmail = view.findViewById(R.id.etEmail);
        etSubject = view.findViewById(R.id.etSubject);
        etFeedback = view.findViewById(R.id.etFeedback);
        ratingBar = view.findViewById(R.id.ratingBar);
        tvSendFeedback = view.findViewById(R.id.tvSendFeedback);
    }

    /**
     * MARK :- This method will initialize all the listeners.
     *
     * @param - NA.
     * @return - NA.
     */
    private void initializeListeners() {
        tvSendFeedback.setOnClickListener(this);
    }

    /**
     * MARK :- This is the Click override method of Interface View
     * click listener.
     *
     * @param view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Check which view was clicked
        if (id == R.id.tvSendFeedback) {
            // Fields are sent exactly as typed; there is no check for empty name, email or subject
            // here.
            serviceCallForFeedback(etFirstName.getText().toString(), etEmail.getText().toString(), etSubject.getText().toString(), etFeedback.getText().toString(), ratingBar.getRating());
        }
    }

    /**
     * MARK :- This method will send the feedback form values to the server.
     *
     * @param - firstName, email, subject, feedback, feedbackRating.
     * @return - NA.
     */
    @SuppressLint("HardwareIds")
    private void serviceCallForFeedback(String firstName, String email, String subject, String feedback, float feedbackRating) {

        Map<String, String> params = new HashMap<>();
        // Feedback_Id is always sent as zero.
        params.put("Feedback_Id", "0");
        // The device ID ties the feedback to this device; getActivity must be attached when the
        // button is tapped.
        params.put("Device_Id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("Name", firstName);
        params.put("Email", email);
        // The feedback text collected in onClick is sent as Description.
        params.put("Description", feedback);
        // The float rating is sent as text, e.g. four stars gives "4.0".
        params.put("Rating", String.valueOf(feedbackRating));

        FeedbackHttpClient feedbackHttpClient = new FeedbackHttpClient(getActivity());
        // The callback is set before the request starts so the response reaches
        // jsonResponseReceived.
        feedbackHttpClient.callBack = this;
        feedbackHttpClient.getJsonForType(params);
    }

    /**
     * MARK :- This method will handle the response for the feedback request.
     *
     * @param - response, statusCode, requestType.
     * @return - NA.
     */
    @Override
    public void jsonResponseReceived(String response, int statusCode, int requestType) {
        // Only responses tagged with request type 11 are handled here; all others are ignored, and
        // so is a reply that arrives after the fragment has left its activity.
        if (requestType == 11 && getActivity() != null) {
            // Any status other than 200, or no response at all, shows the error toast.
            if (response != null && statusCode == 200) {
                Toast.makeText(getActivity(), getString(R.string.app_feedback_submitted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.status_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
