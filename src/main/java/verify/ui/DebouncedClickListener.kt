/*
 * Click listener that starts the view model's email verification request, ignoring clicks within
 * two seconds of the last accepted one.
 */
package verify.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.launch
import verify.viewmodel.tasks.requestEmailVerify

class DebouncedClickListener( // 중복 이메일 인증요청 방지
    private val lastClickTime: LongRef,
    private val fragment: VerifyStep3Fragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With the last accepted click at 10000 ms, a click at 11500 is ignored (1500 < 2000) and
        // one at 12000 goes through.
        if (currentTime - lastClickTime.element >= 2000L) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.requestEmailVerify() }
            // The timestamp moves only when a request is launched, so ignored clicks don't extend
            // the waiting window.
            lastClickTime.element = currentTime
        }
    }
}
