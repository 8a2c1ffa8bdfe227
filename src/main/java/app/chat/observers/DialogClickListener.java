/*
 * Click handler whose argument order picks the mode: dialog first gives mode 0 and activity first
 * gives mode 1, the reverse of DialogActionListener. Mode 0 delegates to
 * ChatActivity.dismissAndExit. Mode 1 sends a no-op message only while connected and always
 * dismisses the dialog without finishing the activity.
 */
package app.chat.observers;

import android.app.Dialog;
import android.view.View;

import app.dialog.BasicDialog;

import app.chat.ChatNoop;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatActivity activity;
    public final BasicDialog dialog;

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
                ChatActivity.dismissAndExit(this.dialog, this.activity);
                return;
            default: {
                final ChatActivity chatActivity = this.activity;
                final Dialog dialog = this.dialog;
                // The signal is sent only while the socket is connected. The dialog is dismissed in
                // both cases.
                if (chatActivity.getViewModel().isConnected()) {
                    ChatTransceiver messageSender = chatActivity.getViewModel().getChatViewState();
                    // The send result is ignored here, and the dialog closes whether or not the
                    // message went out.
                    messageSender.sendMessage(ChatNoop.INSTANCE);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
