/*
 * An editor-action listener for the search field: when the keyboard's search action fires, it asks
 * the InputMethodManager to hide the soft keyboard from the search view's window.
 */
package verify.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity

class HideKeyboardOnDone(private val activity: SelectUnivActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            (activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(activity.viewBinding.searchView.windowToken, 0)
        }
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs after the keyboard is hidden.
        return false
    }
}
