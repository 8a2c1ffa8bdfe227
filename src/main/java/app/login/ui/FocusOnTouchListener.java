/*
 * On a touch, requests focus for the view when it lacks focus, and returns false so the view's own
 * touch handling still runs.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public FocusOnTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) view.requestFocus();
        return false;
    }
}
