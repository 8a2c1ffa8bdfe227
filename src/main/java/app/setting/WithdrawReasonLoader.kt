/*
 * Loads withdrawal reasons through the activity's view model repository and shows them as a
 * checkbox dialog. Ticked ids collect in one shared list that both the checkbox listener and the
 * positive-button handler hold, so the handler sees every choice made before the tap. A failed
 * load is logged and a retry toast appears instead of a dialog.
 */
package app.setting

import android.view.View
import com.tortario.qandateacher.setting.presentation.UserWithDrawActivity
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.R
import app.dialog.SelectOptionDialog
import app.chat.report.showToastResource
import app.withdrawal.WithdrawalReason
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

class WithdrawReasonLoader(
    private val scope: CoroutineScope,
    private val activity: UserWithDrawActivity
) {
    /**
     * Must run in a coroutine. The repository result is cast inside runCatching, so either a
     * thrown error or a result that is not a List goes to onFailure.
     */
    suspend fun load() {
        @Suppress("UNCHECKED_CAST")
        runCatching { activity.viewModel.authRepository.getAuthState() as List<WithdrawalReason> }
            .onSuccess { withdrawalReasons ->
                val selectedIds = ArrayList<Int>()
                val items = ArrayList<CheckBoxItem>()

                // Builds one item per reason in source order, and a null reason text becomes an
                // empty label; for example, id 7 with null text yields an item with id 7 and label
                // "".
                withdrawalReasons.map { withdrawalReason ->
                    items.add(
                        CheckBoxItem(
                            withdrawalReason.id,
                            withdrawalReason.withdrawalReason ?: "",
                            null
                        )
                    )
                }

                // The dialog receives the same items list that was just filled, so the items must
                // be added before this point.
                val selectOptionDialog = SelectOptionDialog(activity, items, null)
                selectOptionDialog.checkBoxCallback =
                    CheckBoxSelectionListener(selectedIds)
                selectOptionDialog.setTitle(R.string.user_withdraw_reason_title)
                selectOptionDialog.messageView.setText(R.string.user_withdraw_reason_message)
                selectOptionDialog.messageView.setVisibility(View.VISIBLE)
                selectOptionDialog.setPositiveButton(
                    activity.getString(R.string.user_withdraw_reason_positive),
                    WithdrawReasonClick(
                        selectedIds,
                        activity,
                        selectOptionDialog
                    )
                )
                selectOptionDialog.setNegativeButton(activity.getString(R.string.btn_close))
                selectOptionDialog.show()
            }.onFailure { error ->
                Timber.e(error)
                showToastResource(activity, R.string.error_retry)
            }
    }
}
