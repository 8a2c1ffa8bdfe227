package app.chat.observers;

import android.app.Dialog;
import android.view.View;

import app.dialog.BasicDialog;

import reflect.DelegatedProperty;

import signal.ChatSignal;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatActivity activity;
    public final BasicDialog dialog;

    /**
     * Argument order selects the mode: (dialog, activity) gives mode 0, and (activity, dialog)
     * gives mode 1.
     */
    public DialogClickListener(BasicDialog basicDialog, ChatActivity chatActivity) {
        this.mode = 0;
        this.dialog = basicDialog;
        this.activity = chatActivity;
    }

    public DialogClickListener(ChatActivity chatActivity, BasicDialog basicDialog) {
        this.mode = 1;
        this.activity = chatActivity;
        this.dialog = basicDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChatActivity.handleDialogClick(this.dialog, this.activity);
                return;
            default: {
                final ChatActivity chatActivity = this.activity;
                final Dialog dialog = this.dialog;
                DelegatedProperty<Object>[] properties = ChatActivity.delegatedProperties;
                // The signal is sent only while the socket is connected and a session is in
                // progress. The dialog is dismissed in both cases.
                if (chatActivity.getViewModel().socketState.connected && chatActivity.getSessionViewModel().inProgress) {
                    MessageSender messageSender = chatActivity.getViewModel().messageSender;
                    messageSender.send(ChatSignal.INSTANCE);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
