package app.setting

import android.view.View
import com.tortario.qandateacher.setting.presentation.UserWithDrawActivity
import com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.R
import app.dialog.SelectOptionDialog
import app.model.PopupOptions
import app.chat.report.ToastUtils
import app.session.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the withdrawal reasons and shows them in a multi-select dialog. If the fetch fails, the
 * error is logged and a retry toast is shown instead.
 */
class WithdrawReasonLoader(
    private val scope: CoroutineScope,
    private val activity: UserWithDrawActivity
) {
    suspend fun load() {
        runCatching { (activity.viewModelLazy.value as UserWithdrawViewModel).authRepository.withdrawalReasons() }
            .onSuccess { withdrawalReasons ->
                val selectedIds = ArrayList<Int>()
                val items = ArrayList<CheckBoxItem>()

                withdrawalReasons.map { withdrawalReason ->
                    items.add(
                        CheckBoxItem(
                            withdrawalReason.id,
                            withdrawalReason.withdrawalReason ?: "",
                            null
                        )
                    )
                }

                val selectOptionDialog = SelectOptionDialog(activity, items, PopupOptions(null))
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
                Logger2.error(error)
                // The dialog is never shown on failure.
                ToastUtils.showToastResource(activity, R.string.error_retry)
            }
    }
}
