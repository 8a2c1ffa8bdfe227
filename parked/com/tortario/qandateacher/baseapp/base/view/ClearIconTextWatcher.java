/*
 * Keeps a CEditText's clear icon in step with its text: after each edit, while the field has
 * focus, the icon shows only if iconVisible is set and the text is non-empty.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearIconTextWatcher implements TextWatcher {

    public final CEditText editText;

    public ClearIconTextWatcher(CEditText cEditText) {
        this.editText = cEditText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // An unfocused field is left alone, since EditTextFocusListener hides the icon on focus
        // loss.
        if (editText.isFocused()) {
            CEditText.applyClearIconVisible(editText,
                    editText.iconVisible && !s.toString().isEmpty());
        }
    }
}
