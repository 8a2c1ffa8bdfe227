/*
 * Handles the single-choice marketing dialog. The checked item is the one whose index equals
 * marketingEnabledLiveData, and choosing an item stores its index through setVibrationOn and
 * marketingEnabledState.
 */
package app.setting

import app.dialog.SelectOptionDialog
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import com.tortario.qandateacher.setting.presentation.SettingActivity

internal class MarketingOptionListener(
    private val activity: SettingActivity,
    private val dialog: SelectOptionDialog
) : CheckBoxLayout.CheckBoxListener {

    override fun onBound(layout: CheckBoxLayout?) {
        layout?.check()
    }

    override fun isChecked(index: Int?): Boolean {
        // A null index matches only when the LiveData value is also null.
        return index == activity.viewModel.marketingEnabledLiveData.value
    }

    override fun onChecked(index: Int?) {
        if (index != null) {
            activity.viewModel.run {
                notificationRepository.setVibrationOn(index)
                marketingEnabledState.value = index
            }
        }

        // Runs even when index is null, so every selection closes the dialog.
        dialog.dismiss()
    }

    override fun onUnchecked(index: Int?) {
        // not apply
    }
}
