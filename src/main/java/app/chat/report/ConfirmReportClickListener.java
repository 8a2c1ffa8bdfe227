/*
 * Click handler that passes the stored text to the reporter callback and then dismisses the stored
 * dialog, in that order.
 */
package app.chat.report;

import android.view.View;

import app.dialog.BasicDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmReportClickListener implements View.OnClickListener {

    public final Function1<String, Unit> reporter;
    public final String text;
    public final BasicDialog dialog;

    public ConfirmReportClickListener(Function1<String, Unit> reporter, String text, BasicDialog dialog) {
        this.reporter = reporter;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        reporter.invoke(text);
        dialog.dismiss();
    }
}
