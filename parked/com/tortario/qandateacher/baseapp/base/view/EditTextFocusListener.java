/*
 * Shows a CEditText's clear icon on focus gain when iconVisible is true and the field holds text,
 * and hides it on every focus loss, so only the focused field offers clearing.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.view.View;

public final class EditTextFocusListener implements View.OnFocusChangeListener {

    public final CEditText editText;

    public EditTextFocusListener(CEditText cEditText) {
        this.editText = cEditText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CEditText.applyClearIconVisible(this.editText,
                    editText.iconVisible.booleanValue() && !this.editText.getText().toString().isEmpty());
        } else {
            CEditText.applyClearIconVisible(this.editText, false);
        }
    }
}
