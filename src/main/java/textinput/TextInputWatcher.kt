/*
 * Keeps the clear button in step with typing: after each edit it is shown only when the text is
 * non-empty and the field has focus, the same rule the focus listener applies.
 */
package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.tortario.qanda.design.textfield.TextInputLayout

class TextInputWatcher(
    private val layout: TextInputLayout,
    private val editText: EditText
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        layout.animateClearButton(
            editable != null && editable.isNotEmpty() && editText.hasFocus()
        )
    }

    /**
     * Only the state after an edit matters, so these callbacks do nothing.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
