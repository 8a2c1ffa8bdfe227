/*
 * Click handler that dismisses the given dialog. All three mode branches end in the same dismiss
 * call, so the mode does not change the outcome.
 */
package app.chat.observers;

import android.app.Dialog;
import android.view.View;

import app.dialog.BasicDialog;


import com.tortario.qandateacher.verify.presentation.VerifyConfirmActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final BasicDialog dialog;

    /**
     * Any mode other than 0 or 1 goes to the default branch.
     */
    public DialogDismissListener(BasicDialog basicDialog, int i) {
        this.mode = i;
        this.dialog = basicDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            case 1:
                BasicDialog basicDialog = this.dialog;
                basicDialog.dismiss();
                return;
            default:
                BasicDialog basicDialog2 = this.dialog;
                int i2 = VerifyConfirmActivity.START_INDEX;
                basicDialog2.dismiss();
                return;
        }
    }
}
