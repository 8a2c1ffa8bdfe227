/*
 * Click handler whose behaviour is picked by the constructor used. The activity constructor (type
 * 0) builds a five-option reason picker, wires ReasonSelectListener to it and closes the current
 * dialog. The text constructor (type 1) reports the text and closes the dialog.
 */
package app.chat.report;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import app.dialog.BasicDialog;
import app.dialog.SelectOptionDialog;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem;
import com.tortario.qandateacher.presentation.chat.ChatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.popup.PopupOptions;

public final class ReportReasonClickListener implements View.OnClickListener {

    // 0: opens the report reason picker, 1: submits the report for the target text
    public final int type;
    /**
     * Holds the activity for type 0 and the text for type 1; onClick casts it back to match.
     */
    public final Object target;
    public final Function1<String, Unit> reporter;
    public final BasicDialog dialog;

    public ReportReasonClickListener(@NonNull ChatActivity activity, Function1<String, Unit> reporter, BasicDialog dialog) {
        type = 0;
        this.target = activity;
        this.reporter = reporter;
        this.dialog = dialog;
    }

    public ReportReasonClickListener(@NonNull Function1<String, Unit> reporter, String text, BasicDialog dialog) {
        type = 1;
        this.reporter = reporter;
        this.target = text;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Activity activity = (Activity) target;
                Function1<String, Unit> reporter = this.reporter;
                Dialog dialog = this.dialog;
                // Each option pairs a reason code with its string: 6, 7, 8, 9, and 15 for the
                // free-text reason, in that display order.
                CheckBoxItem[] options = new CheckBoxItem[5];
                options[0] = new CheckBoxItem(6, activity.getString(R.string.report_reason_6), null, false);
                options[1] = new CheckBoxItem(7, activity.getString(R.string.report_reason_7), null, false);
                options[2] = new CheckBoxItem(8, activity.getString(R.string.report_reason_8), null, false);
                options[3] = new CheckBoxItem(9, activity.getString(R.string.report_reason_9), null, false);
                options[4] = new CheckBoxItem(15, activity.getString(R.string.report_etc), null, false);
                ArrayList optionList = new ArrayList<>(Arrays.asList(options));
                SelectOptionDialog selectDialog = new SelectOptionDialog(activity, optionList, new PopupOptions(0));
                selectDialog.setTitle(R.string.select_report_reason);
                // The callback gets the picker itself so it can dismiss it after a reason is
                // chosen.
                selectDialog.checkBoxCallback = new ReasonSelectListener(activity, reporter, selectDialog);
                selectDialog.setNegativeButton(activity.getString(R.string.btn_close));
                selectDialog.show();
                // The earlier dialog is dismissed only after the picker is shown.
                dialog.dismiss();
                break;
            // Any type other than 0 takes this path, so target must be a String here.
            default:
                this.reporter.invoke((String) target);
                this.dialog.dismiss();
            break;
        }
    }
}
