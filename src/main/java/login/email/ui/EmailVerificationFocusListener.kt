/*
 * Shows the soft keyboard for the given EditText once its window regains focus, then detaches
 * itself so it acts only once.
 */
package login.email.ui

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

// 윈도우 포커스를 얻었을 때 인증번호 입력 창이 포커스된 상태면 키보드를 띄우고, 리스너를 해제합니다.
class EmailVerificationFocusListener(editText: EditText) : ViewTreeObserver.OnWindowFocusChangeListener {

    val view: View = editText

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            with(view) {
                if (isFocused) {
                    post {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            // Removal happens on the first gained focus whether or not the field is focused, while
            // a focus loss leaves the listener attached.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
