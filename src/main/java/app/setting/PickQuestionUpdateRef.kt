package app.setting

import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.launch

/**
 * 문제 선택 설정 변경 시
 * [SettingViewModel] 문제 선택 설정을 변경한다.
 */
internal class PickQuestionUpdateRef(
    val model: SettingViewModel,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Set before the launch so the flag reflects the choice at once, before the update
        // coroutine runs.
        model.initialized = p1

        model.viewModelScope.launch {
            model.updatePickQuestionCoroutine(p1)
        }
    }
}
