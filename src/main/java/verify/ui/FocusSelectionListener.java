package verify.ui;

import android.view.View;
import android.widget.EditText;

import com.tortario.qandateacher.baseapp.base.view.CEditText;

/**
 * Works on the CEditText it holds. The view passed to the callback is not used.
 */
public final class FocusSelectionListener implements View.OnFocusChangeListener {
    public final CEditText editText;

    public FocusSelectionListener(CEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.editText;
        // Move the cursor back to the start once the field loses focus.
        if (!hasFocus) {
            editText.setSelection(0);
        }
    }
}
