/*
 * Passes a non-null notice to settingsRepository on the IO dispatcher and returns once that
 * finishes; a null notice does nothing.
 */
package app.mainscreen

import app.model3.PopupNotice
import com.tortario.qandateacher.presentation.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.hideToday(todayItem: PopupNotice?) {
    todayItem?.let {
        withContext(Dispatchers.IO) {
            it.let { settingsRepository(it) }
        }
    }
}
