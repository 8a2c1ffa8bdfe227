/*
 * Click handler for a chat dialog whose constructor argument order sets the mode: activity first
 * gives mode 0, dialog first gives mode 1. Mode 0 sends an answer query through the view model's
 * chat transceiver. It closes the dialog and the activity only if the send succeeds, and otherwise
 * shows a retry toast. Mode 1 closes both unconditionally.
 */
package app.chat.observers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.dialog.BasicDialog;

import app.remoteconfig.RemoteConfigQuery;


import app.chat.report.ToastUtilsKt;

import com.tortario.qandateacher.R;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final ChatActivity activity;
    public final BasicDialog dialog;

    public DialogActionListener(ChatActivity chatActivity, BasicDialog basicDialog) {
        this.mode = 0;
        this.activity = chatActivity;
        this.dialog = basicDialog;
    }

    public DialogActionListener(BasicDialog basicDialog, ChatActivity chatActivity) {
        this.mode = 1;
        this.dialog = basicDialog;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final ChatActivity chatActivity = this.activity;
                final Dialog dialog = this.dialog;
                ChatTransceiver messageSender = chatActivity.getViewModel().getChatViewState();
                // sendMessage reports whether the query went out. On false the dialog stays open,
                // so the user can press again after the toast.
                if (messageSender.sendMessage(RemoteConfigQuery.RemoteConfigQueryAlpha.INSTANCE.buildQuery(null, "answer$release", null, null, null))) {
                    dialog.dismiss();
                    chatActivity.finish();
                } else {
                    ToastUtilsKt.showToastResource(chatActivity, R.string.error_retry);
                }
                return;
            }
            default: {
                Dialog dialog2 = this.dialog;
                Activity activity = this.activity;
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog2.dismiss();
                activity.finish();
                return;
            }
        }
    }
}
