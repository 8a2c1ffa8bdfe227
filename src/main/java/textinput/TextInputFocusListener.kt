/*
 * Shows the layout's clear button only while the field both holds text and has focus.
 */
package textinput

import android.view.View
import android.widget.EditText
import com.tortario.qanda.design.textfield.TextInputLayout

class TextInputFocusListener(private val textInputLayout: TextInputLayout) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        // The cast throws if this listener is attached to a view that is not an EditText.
        textInputLayout.animateClearButton((v as EditText).text.isNotEmpty() && hasFocus)
    }
}
