/*
 * Waits for a Play Services Task and, on success, passes its String result to
 * MeRepositoryImpl.updateNickname on an IO coroutine, then logs receipt.
 */
package accounts.dto

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TokenRegistrationListener<TResult>(
    private val repository: MeRepositoryImpl,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (!task.isSuccessful) return
        // A null result stops here, with no repository call and no log entry.
        val token = task.result as String? ?: return
        CoroutineScope(Dispatchers.IO).launch {
            repository.updateNickname(token)
        }
        // This runs right after launch, so it may be logged before the repository call finishes.
        Timber.tag("FirebaseMessaging").d("token received")
    }
}
