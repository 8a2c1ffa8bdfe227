/*
 * Receives the text typed into an input dialog and opens the report dialog with that text and the
 * reporter callback. It then closes the option picker it came from. The constructor sets the three
 * fields, and only onInput reads them.
 */
package input;

import android.app.Activity;

import app.chat.report.ReportDialogs;
import app.dialog.InputDialog;
import app.dialog.SelectOptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The free-text ("etc") reason: asks to confirm it, then closes the reason picker. */
public final class EnterReasonClickListener implements InputDialog.InputCallback {
    public final Activity activity;
    public final Function1<String, Unit> reporter;
    public final SelectOptionDialog dialog;

    public EnterReasonClickListener(Activity activity, Function1<String, Unit> reporter, SelectOptionDialog dialog) {
        this.activity = activity;
        this.reporter = reporter;
        this.dialog = dialog;
    }

    @Override
    public void onInput(String text) {
        // The report dialog is hosted by the activity, not by the picker, so it stays up after the
        // picker is dismissed on the next line.
        ReportDialogs.showReportDialog(activity, text, reporter);
        dialog.dismiss();
    }
}
