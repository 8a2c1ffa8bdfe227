/*
 * Handles the confirm click of the withdrawal reason dialog.
 */
package app.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.SelectOptionDialog
import com.tortario.qandateacher.setting.presentation.UserWithDrawActivity
import kotlinx.coroutines.launch

/** Closes the reason dialog and withdraws with the reasons checked in it. */
class WithdrawReasonClick(
    private val selectedQuestionKeywordIds: ArrayList<Int>,
    private val activity: UserWithDrawActivity,
    private val dialog: SelectOptionDialog,
) : View.OnClickListener {
    /**
     * Dismisses the dialog first, then starts the withdrawal in the activity's lifecycleScope, so
     * the coroutine is cancelled if the activity is destroyed. The list is the same reference the
     * constructor received, so it holds whatever was in it when the coroutine reads it.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.lifecycleScope.launch { activity.doWithdrawCoroutine(selectedQuestionKeywordIds) }
    }
}
