/*
 * Turns an auto-search toggle into a coroutine on the activity's view model scope, which runs
 * ChangeAutoSearchCoroutine with the new value, so invoke returns without waiting for it.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.setting.presentation.SettingActivity
import kotlinx.coroutines.launch

/**
 * 자동검색 상태 변경 시 [SettingViewModel]
 * 자동검색 상태를 변경한다.
 */
internal class AutoSearchToggleLambda(
    val activity: SettingActivity,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        activity.viewModel.apply {
            viewModelScope.launch {
                ChangeAutoSearchCoroutine(this@apply, p1).run()
            }
        }
    }
}
