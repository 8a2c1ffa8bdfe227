/*
 * Turns taps on a CEditText's clear icon into clearing the field: touches in the icon's strip at
 * the right edge are consumed, and on release the error and text are cleared.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.view.MotionEvent;
import android.view.View;

public final class ClearIconTouchListener implements View.OnTouchListener {

    public final CEditText editText;

    public ClearIconTouchListener(CEditText cEditText) {
        this.editText = cEditText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int eventX = (int) event.getX();
        // The hit zone starts at width minus right padding minus the icon's intrinsic width; for
        // example, width 400, padding 16 and icon 48 give x > 336.
        if (editText.clearIcon.isVisible() && eventX > (editText.getWidth() - editText
                .getPaddingRight() - editText.clearIcon.getIntrinsicWidth())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                editText.setError(null);
                editText.setText(null);
            }
            // Every event in the zone is consumed, so the field never handles the tap itself;
            // touches elsewhere return false.
            return true;
        }
        return false;
    }
}
