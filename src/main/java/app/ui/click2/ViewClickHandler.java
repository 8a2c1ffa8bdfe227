package app.ui.click2;

import android.view.View;

/**
 * Only stores the callback; onClick never calls it.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final Callback callback;

    public ViewClickHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The callback declares no actions, so a click does nothing.
    }

    public interface Callback {
    }

}
