/*
 * Click listener that dismisses the BasicDialog it holds. Each branch of the switch makes the same
 * dismiss call, so type does not change the outcome.
 */
package app.dialog;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final int type;

    public final BasicDialog dialog;

    public DismissOnClickListener(BasicDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                dialog.dismiss();

                return;
            case 1:
                dialog.dismiss();

                return;
            default:
                dialog.dismiss();

                return;
        }
    }
}
