/*
 * Check box callback for the report reason picker built by ReportReasonClickListener. The
 * free-text code opens an input dialog wired to ReasonInputClickListener with the reporter and the
 * picker. Any other code is mapped to its reason text and shown in
 * ReportDialogs.showReportConfirmDialog, and then the picker is dismissed.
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

import input.ReasonInputClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.popup.PopupOptions;

public final class ReasonSelectListener implements CheckBoxLayout.CheckBoxListener {

    public final Activity activity;
    public final Function1<String, Unit> reporter;
    public final SelectOptionDialog dialog;

    public ReasonSelectListener(@NonNull Activity activity, Function1<String, Unit> reporter, SelectOptionDialog dialog) {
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
        if (code.equals(15)) {
            // The picker is not dismissed on this path; it goes to ReasonInputClickListener
            // instead.
            InputDialog dialog = new InputDialog(activity, new ReasonInputClickListener(activity, reporter, this.dialog), new PopupOptions(0));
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
            // For example, a code of 7 is looked up by ReportReasonMapper.getStringResId, and its
            // text becomes the target in the confirm message.
            ReportDialogs.showReportConfirmDialog(activity, activity.getString(ReportReasonMapper.getStringResId(code.intValue())), reporter);
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onUnchecked(Integer code) {

    }

    @Override
    public final boolean isChecked(Integer code) {
        // Always false, so no option reports itself as already checked.
        return false;
    }
}
