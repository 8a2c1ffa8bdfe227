/*
 * Presenter contract for a step-based screen: moving between steps, saving and restoring state
 * through a Bundle, loading initial data and switching notifications on or off.
 */
package verify

import android.os.Bundle
import baseapp.presentation.Presenter

interface SelectUnivContract : Presenter<VerifyView> {
    fun moveToStep(step: Step)
    fun restoreState(savedInstanceState: Bundle)
    fun saveState(outState: Bundle)

    suspend fun loadInitialData()

    fun checkNotification(enabled: Boolean)

    enum class Step(var index: Int) {
        STEP1(0),
        STEP2(1),
        STEP3(2)
    }
    
    suspend fun restoreStateAsync(savedInstanceState: Bundle)
}
