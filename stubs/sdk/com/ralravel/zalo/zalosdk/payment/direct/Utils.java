// Stand-in for the Zalo SDK (payment.direct.Utils), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.payment.direct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class Utils {
    private Utils() {
    }

    /** Shows message in a dialog with one OK button; onOk may be null. */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
