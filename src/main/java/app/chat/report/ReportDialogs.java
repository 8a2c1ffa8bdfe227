/*
 * Static builders for the chat report dialogs and the long-press text menu. Both confirm dialogs
 * share a title and a message formatted with the target text. On OK both hand that text to the
 * reporter before dismissing; they differ only in the listener objects used for the buttons.
 */
package app.chat.report;

import android.app.Activity;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BasicDialog;
import app.dialog.DismissOnClickListener;

import baseapp.presentation.BaseActivity;

import com.tortario.qandateacher.R;

import app.popup.PopupOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportDialogs {

    public static void showReportDialog(@NonNull Activity activity, String target, Function1<String, Unit> reporter) {
        BasicDialog dialog = new BasicDialog(activity, new PopupOptions(0));
        dialog.setTitleText(activity.getString(R.string.dialog_confirm_report_title));
        // The message resource is a format string whose placeholder receives the target, such as
        // the reason text picked in the reason dialog.
        dialog.setContentText(String.format(activity.getString(R.string.dialog_confirm_report_message), target));
        dialog.setPositiveButton(activity.getString(R.string.btn_ok),
                new ConfirmReportClickListener(reporter, target, dialog));
        // Cancel uses type 0, which, like every type, only dismisses.
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel),
                new DismissDialogClickListener(dialog, 0));
        dialog.show();
    }

    @NonNull
    public static PopupMenu createChatTextMenu(@NonNull BaseActivity activity, TextView view, String text, @Nullable RecyclerView recyclerView) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.chat_text_long_click_menu, popupMenu.getMenu());
        // Copying needs the activity for the clipboard and the optional RecyclerView as the
        // Snackbar anchor.
        popupMenu.setOnMenuItemClickListener(new CopyTextMenuListener(activity, text, recyclerView));
        return popupMenu;
    }

    /**
     * Same dialog as showReportDialog; OK reports the target (ReportReasonClickListener's type 1,
     * as a lambda) and Cancel goes through DismissOnClickListener.
     */
    public static void showReportConfirmDialog(@NonNull Activity activity, String target, Function1<String, Unit> reporter) {
        BasicDialog dialog = new BasicDialog(activity, new PopupOptions(0));
        dialog.setTitleText(activity.getString(R.string.dialog_confirm_report_title));
        dialog.setContentText(String.format(activity.getString(R.string.dialog_confirm_report_message), target));
        dialog.setPositiveButton(activity.getString(R.string.btn_ok), v -> {
            reporter.invoke(target);
            dialog.dismiss();
        });
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel),
                new DismissOnClickListener(dialog, 2));
        dialog.show();
    }

}
