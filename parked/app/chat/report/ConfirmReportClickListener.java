package app.chat.report;

import android.view.View;

import app.dialog.BasicDialog;

public final class ConfirmReportClickListener implements View.OnClickListener {

    public final mp.l_2 reporter;
    public final String text;
    public final BasicDialog dialog;

    public ConfirmReportClickListener(mp.l_2 reporter, String text, BasicDialog dialog) {
        this.reporter = reporter;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reports before dismissing, so the dialog stays open if N throws.
        reporter.N(text);
        dialog.dismiss();
    }
}
