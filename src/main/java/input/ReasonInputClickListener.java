/*
 * Receives the typed reason and opens the report confirmation dialog with it and the reporter
 * callback. It then dismisses the option picker. The constructor sets the activity, callback and
 * picker, and only onInput reads them.
 */
package input;

import android.app.Activity;

import app.chat.report.ReportDialogs;
import app.dialog.InputDialog;
import app.dialog.SelectOptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The free-text ("etc") student report reason: asks to confirm it, then closes the picker. */
public final class ReasonInputClickListener implements InputDialog.InputCallback {
    public final Activity activity;
    public final Function1<String, Unit> reporter;
    public final SelectOptionDialog dialog;

    public ReasonInputClickListener(Activity activity, Function1<String, Unit> reporter, SelectOptionDialog dialog) {
        this.activity = activity;
        this.reporter = reporter;
        this.dialog = dialog;
    }

    @Override
    public void onInput(String text) {
        // The confirmation dialog is hosted by the activity, so dismissing the picker right after
        // does not take it down.
        ReportDialogs.showReportConfirmDialog(activity, text, reporter);
        dialog.dismiss();
    }
}
