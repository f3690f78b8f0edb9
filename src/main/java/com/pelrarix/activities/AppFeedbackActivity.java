package com.pelrarix.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.http.FeedbackHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * AppFeedbackActivity extends BaseActivity
 * and implements OnClickListener, HttpReqResCallBack as it is used to
 * initialize UI, listeners and handle click events of Feedback class.
 * Also this class is used to initialize HttpClient of FeedbackClass.
 */
public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener, HttpReqResCallBack
{
	private EditText etFirstName;
	private EditText etEmail;
	private EditText etSubject;
	private EditText etFeedback;
	private RatingBar ratingBar;
	private ImageView ivBackArrow;
	private ImageView ivShare;
	private ImageView ivMenu;
	private TextView tvSendFeedback;
	private TextInputLayout inputLayoutFirstName;
	private TextInputLayout inputLayoutEmail;
	private TextInputLayout inputLayoutSubject;
	private TextInputLayout inputLayoutFeedback;

	/**
	 * @param bundle : will be used to save state if activity's process is killed
	 * setContentView will initialize layout of Feedback Activity.
	 */
	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.layout_app_feed_back_activity);
		initializeUi();
		initializeListeners();
	}




	/**
	 * initializeUi method is used to bind layout views to their respective
	 * view objects.
	 */
	private void initializeUi()
	{
		inputLayoutFirstName = findViewById(R.id.inputLayoutFirstName);
		inputLayoutEmail = findViewById(R.id.inputLayoutEmail);
		inputLayoutSubject = findViewById(R.id.inputLayoutSubject);
		inputLayoutFeedback = findViewById(R.id.inputLayoutFeedback);
		etFirstName = findViewById(R.id.etFirstName);
		etEmail = findViewById(R.id.etEmail);
		etSubject = findViewById(R.id.etSubject);
		etFeedback = findViewById(R.id.etFeedback);
		tvSendFeedback = findViewById(R.id.tvSendFeedback);
		TextView tvTitle = findViewById(R.id.tvActionBarTitle);
		ivBackArrow = findViewById(R.id.ivBackArrow);
		ivShare = findViewById(R.id.ivShare);
		ivMenu = findViewById(R.id.ivMenu);
		ratingBar = findViewById(R.id.ratingBar);
		tvTitle.setText(getString(R.string.app_feedback));
		tvTitle.setVisibility(View.VISIBLE);
	}




	/**
	 * initializeListeners is used to implement click listeners to specific
	 * layout elements.
	 */
	private void initializeListeners()
	{
		tvSendFeedback.setOnClickListener(this);
		ivBackArrow.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
	}




	/**
	 * @param firstName   -> is user's first name.
	 * @param email       -> is user's email.
	 * @param subject     -> is user's subject.
	 * @param description -> is user's feedback
	 * @param rating      -> is user's rating.
	 * serviceCallForFeedback method is used to initialize
	 * Http client for feed back service and make a service call.
	 */
	@SuppressLint("HardwareIds")
	private void serviceCallForFeedback(String firstName, String email, String subject, String description, float rating)
	{
		// Feedback_Id is always sent as "0" and Device_Id is the ANDROID_ID, which can be null if
		// the secure setting is absent; the other fields are sent as typed, empty strings
		// included.
		Map<String, String> params = new HashMap<>();
		params.put("Feedback_Id", "0");
		params.put("Device_Id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		params.put("Name", firstName);
		params.put("Email", email);
		// The user's feedback text goes out under "Description".
		params.put("Description", description);
		// String.valueOf of the float rating, so a three and a half star rating is sent as "3.5"
		// and no rating as "0.0".
		params.put("Rating", String.valueOf(rating));
		FeedbackHttpClient feedbackHttpClient = new FeedbackHttpClient(this);
		// The callback must be set before the request starts, or the response has nowhere to go.
		feedbackHttpClient.callBack = this;
		feedbackHttpClient.getJsonForType(params);
	}




	/**
	 * Implementation of click listener if any one of the view of current layout
	 * performs any click event then this callBack will be trigger.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tvSendFeedback:
				// No field is validated before sending, so empty name, email or subject are
				// submitted as is.
				serviceCallForFeedback(etFirstName.getText().toString(), etEmail.getText().toString(),
						etSubject.getText().toString(), etFeedback.getText().toString(), ratingBar.getRating());
				break;

			case R.id.ivBackArrow:
				onBackPressed();
				break;

			case R.id.ivShare:
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "https://files.example/s/app-download");
				startActivity(Intent.createChooser(shareIntent, "Share with"));
				break;

			case R.id.ivMenu:
				Intent intent = new Intent(this, DashboardActivity.class);
				// Clears the whole task so the dashboard becomes the only screen and Back does not
				// return here.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;

			default:
				break;
		}
	}




	/**
	 * @param response    : is json response received from server.
	 * @param statusCode  -> is code tell the status of server. 200 means service is success otherwise service is not reachable.
	 * @param requestCode -> is identifier of service call. as our one class is able
	 *                    to make multiple service call but responses will be come in same callback so this is use to
	 *                    identify which service is initiated .
	 *                    jsonResponseReceived -> is method from HttpReqResCallBack implemented to perform
	 *                    callBack event with json response when service call complete.
	 */
	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		// Only request code 11 is handled; responses for any other code are ignored.
		if (requestCode == 11)
		{
			// Any status other than 200, or no response at all, shows the error toast.
			if (response != null && statusCode == 200)
			{
				Toast.makeText(this, getString(R.string.app_feedback_submitted), Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
		}
	}
}
