/*
 * Click listener that dismisses the BasicDialog it holds. BasicDialog installs it on the negative
 * button when the caller gives no listener of its own.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class ButtonDismissListener implements View.OnClickListener {

    public final int type;

    public final BasicDialog dialog;

    public ButtonDismissListener(BasicDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every value of type, including values other than 0 and 1, ends in the same dismiss call.
        switch (this.type) {
            case 0:
                dialog.dismiss();

                return;
            case 1:
                Dialog dialog = this.dialog;
                dialog.dismiss();

                return;
            default:
                Dialog dialog2 = this.dialog;
                dialog2.dismiss();

                return;
        }
    }
}
