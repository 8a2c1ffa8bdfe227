/*
 * Check box callback for the report reason picker shown from ChatActivity. Checking a reason does
 * one of two things. For the free-text reason it opens an input dialog, and
 * EnterReasonClickListener gets the reporter and the picker. For any other reason it opens the
 * confirm dialog from ReportDialogs.showReportDialog and closes the picker.
 */
package app.chat.report;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.dialog.InputDialog;
import app.dialog.SelectOptionDialog;
import app.session.ReportReasonMapper;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout;
import com.tortario.qandateacher.presentation.chat.ChatActivity;

import input.EnterReasonClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.popup.PopupOptions;

public final class EtcReasonSelectListener implements CheckBoxLayout.CheckBoxListener {

    public final Activity activity;
    public final Function1<String, Unit> reporter;
    public final SelectOptionDialog dialog;

    public EtcReasonSelectListener(@NonNull ChatActivity activity, Function1<String, Unit> reporter, SelectOptionDialog dialog) {
        this.activity = activity;
        this.reporter = reporter;
        this.dialog = dialog;
    }

    @Override
    public final void onBound(CheckBoxLayout checkBoxLayout) {
        checkBoxLayout.check();
    }

    @Override
    public final void onChecked(Integer code) {
        // 15 is the "other" reason, which asks for a free-text reason
        if (code != null && code.equals(15)) {
            // The picker is not dismissed on this path; it is passed to EnterReasonClickListener
            // instead.
            InputDialog dialog = new InputDialog(activity, new EnterReasonClickListener(activity, reporter, this.dialog), new PopupOptions(0));
            // The same string serves as both the dialog title and the input hint.
            String title = activity.getString(R.string.enter_report_reason);
            if (title != null) {
                dialog.titleView.setVisibility(View.VISIBLE);
                dialog.titleView.setText(title);
            } else {
                dialog.titleView.setVisibility(View.GONE);
            }
            dialog.editText.setHint(activity.getString(R.string.enter_report_reason));
            dialog.show();
        } else {
            // Any other code is turned into its reason text through ReportReasonMapper. For
            // example, picking 6 shows the confirm dialog with that reason's text, and the picker
            // is closed right after.
            ReportDialogs.showReportDialog((Activity) activity, activity.getString(ReportReasonMapper.getStringResId(code.intValue())), reporter);
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onUnchecked(Integer code) {

    }

    @Override
    public final boolean isChecked(Integer code) {
        // Reports every code as unchecked; onUnchecked does nothing.
        return false;
    }
}
