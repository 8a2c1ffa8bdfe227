/*
 * Runs logout for the settings view model. It posts Loading to resultLiveData, calls
 * analyticsTracker on the IO dispatcher, then posts Success holding that result's isSuccess.
 */
package app.setting

import app.result.Result
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 로그아웃 로직을 실행한다.
 */
internal class LogoutCoroutine(
    private val viewModel: SettingViewModel,
) {

    suspend fun run() {
        viewModel.resultLiveData.value = Result.Loading

        // 로그아웃 처리 및 결과 반환
        val logOutResult = withContext(Dispatchers.IO) {
            viewModel.analyticsTracker()
        }

        // Assigned after withContext returns to the caller's dispatcher. LiveData value writes
        // must happen on the main thread.
        viewModel.resultLiveData.value = Result.Success(logOutResult.isSuccess)
    }
}
