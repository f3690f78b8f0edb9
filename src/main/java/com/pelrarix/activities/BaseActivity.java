package com.pelrarix.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.utils.DialogUtils;

/**
 * Base activity giving every screen one progress dialog and the toolbar's back, share and home actions.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * initialization of progress dialog
     */
    private Dialog progressDialog;

    /**
     * MARK :- Below method will display the Progress bar on the screen.
     *
     * @param - NA.
     * @return - NA.
     */
    public void showProgressBar() {
        // Both branches leave the field holding a newly built dialog. A dialog that is showing, or
        // no dialog at all, takes the else branch. A showing dialog is therefore dismissed before
        // it is replaced, and only the newest one is ever held.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = DialogUtils.getDialogUtilsInstance().progressDialog(this, getString(R.string.loading_please_wait));
        } else {
            closeProgressbar();
            progressDialog = null;
            progressDialog = DialogUtils.getDialogUtilsInstance().progressDialog(this, getString(R.string.loading_please_wait));
        }
    }

    /**
     * MARK :- Below method will close the Progress bar from the screen.
     *
     * @param - NA.
     * @return - NA.
     */
    public void closeProgressbar() {
        // Does nothing before the first showProgressBar. The dismissed dialog stays in the field,
        // and the next showProgressBar replaces it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * MARK :- Below method will open the chooser to share the app's download link.
     */
    public void goToShareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://files.example/s/app-download");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    /**
     * MARK :- Below method will open the dashboard as the only screen of a cleared task.
     */
    public void goToDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TASK removes every activity of the task, so back from the dashboard leaves the app
        // instead of returning here. It only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * MARK :- Below method will show the title on the toolbar that the screen's layout includes and
     * make its buttons go back, share the app and go to the dashboard.
     */
    public void initializeToolbar(String title) {
        ((TextView) findViewById(R.id.tvActionBarTitle)).setText(title);
        // Call only after setContentView with a layout that includes the toolbar, because these
        // ids are looked up in the current content view.
        ImageView ivMenu = findViewById(R.id.ivMenu);
        ivMenu.setImageResource(R.drawable.ic_home_white);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDashboard();
            }
        });
        findViewById(R.id.ivBackArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShareApp();
            }
        });
    }
}
