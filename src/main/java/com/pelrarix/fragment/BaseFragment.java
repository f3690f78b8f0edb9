/*
 * Base fragment that gives subclasses a shared progress dialog and a lookup from team code to flag
 * drawable. showProgressBar stores a new dialog from DialogUtils, closeProgressbar dismisses
 * whatever dialog is stored, and drawable maps a code string to a resource id with a logo
 * fallback.
 */
package com.pelrarix.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.pelrarix.R;
import com.pelrarix.utils.DialogUtils;

public class BaseFragment extends Fragment {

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
        // A stored dialog that is not showing is replaced by a new one without being dismissed.
        // The first call, while the field is still null, takes the else branch.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = DialogUtils.getDialogUtilsInstance().progressDialog(getActivity(), getString(R.string.loading_please_wait));
        } else {
            // Dismisses any current dialog and drops the reference before building the new one, so
            // a dialog that is still showing is closed first.
            closeProgressbar();
            progressDialog = null;
            progressDialog = DialogUtils.getDialogUtilsInstance().progressDialog(getActivity(), getString(R.string.loading_please_wait));
        }
    }

    /**
     * MARK :- Below method will close the Progress bar from the screen.
     *
     * @param - NA.
     * @return - NA.
     */
    public void closeProgressbar() {
        // Does nothing when no dialog has been created. The reference is kept after dismiss, so a
        // later showProgressBar sees a dialog that is not showing and takes its first branch.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * MARK :- Below method will return the image according to team code
     *
     * @param code.
     * @return int.
     */
    public int drawable(String code) {
        // Case-insensitive chain: "Eng" and "ENG" both give ic_england, while an unlisted code
        // such as "aus" falls through to ic_live_maza_logo. A null code throws a
        // NullPointerException at the first equalsIgnoreCase.
        return code.equalsIgnoreCase("ind") ? R.drawable.ic_india :
                code.equalsIgnoreCase("eng") ? R.drawable.ic_england :
                        code.equalsIgnoreCase("jt") ? R.drawable.ic_jt :
                                code.equalsIgnoreCase("gaw") ? R.drawable.ic_gaw :
                                        code.equalsIgnoreCase("hts") ? R.drawable.ic_hts :
                                                code.equalsIgnoreCase("sml") ? R.drawable.ic_sml :
                                                        code.equalsIgnoreCase("sls") ? R.drawable.ic_sls :
                                                                code.equalsIgnoreCase("bt") ? R.drawable.ic_bt :
                                                                        code.equalsIgnoreCase("gla") ? R.drawable.ic_gla :
                                                                                code.equalsIgnoreCase("sur") ? R.drawable.ic_sur :
                                                                                        code.equalsIgnoreCase("wrw") ? R.drawable.ic_wrw :
                                                                                                code.equalsIgnoreCase("wor") ? R.drawable.ic_wor :
                                                                                                        code.equalsIgnoreCase("tkr") ? R.drawable.ic_tkr :
                                                                                                                code.equalsIgnoreCase("PAK") ? R.drawable.ic_pak :
                                                                                                                        R.drawable.ic_live_maza_logo;
    }
}
