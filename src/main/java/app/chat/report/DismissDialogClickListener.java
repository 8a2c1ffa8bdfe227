/*
 * Click handler that dismisses the stored dialog.
 */
package app.chat.report;

import android.view.View;

import app.dialog.BasicDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final int type;
    public final BasicDialog dialog;

    public DismissDialogClickListener(BasicDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every type value, including ones other than 0 and 1, leads to the same dismiss call.
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
