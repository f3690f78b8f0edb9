package com.pelrarix.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the progress dialog shown while a request is running.
 */
public class DialogUtils {

    /**
     * Created on the first request and kept for the life of the process.
     */
    private static DialogUtils dialogUtils;

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized DialogUtils getDialogUtilsInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * MARK :- Below method will show a progress dialog with the given message and return it; the
     * caller dismisses it.
     */
    public Dialog progressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // show() puts up a window right away, so call this on the main thread.
        progressDialog.show();
        return progressDialog;
    }
}
