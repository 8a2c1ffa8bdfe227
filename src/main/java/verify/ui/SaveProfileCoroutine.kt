/*
 * Saves the step-3 form into a Bundle and hands it to the hosting VerifyActivity's presenter
 * through restoreStateAsync, suspending while that call runs.
 */
package verify.ui

import android.os.Bundle
import com.tortario.qandateacher.verify.presentation.VerifyActivity

class SaveProfileCoroutine(private val fragment: VerifyStep3Fragment) {
    suspend operator fun invoke() {
        val activity = fragment.activity
        // Any other host, or no activity at all, leaves the save as a no-op.
        val verifyActivity = if (activity is VerifyActivity) activity else null

        // A null presenter also skips the call, and the Bundle is then never built.
        verifyActivity?.presenter?.restoreStateAsync(
            Bundle().apply {
                val viewModel = fragment.viewModel

                // With no profile image chosen, both the uri and key entries are stored as null.
                putString("profileUri", viewModel.profileImage.value?.uri)
                putString("profileKey", viewModel.profileImage.value?.key)
                putString("nickname", viewModel.nickname.value)
                putString("intro", viewModel.intro.value)
                putString("email", viewModel.email.value)
            }
        )
    }
}
