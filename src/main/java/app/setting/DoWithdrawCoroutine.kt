package app.setting

import app.chat.report.showToastForActivity
import app.chat.report.showToastMessage
import timber.log.Timber
import com.facebook.login.LoginManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.tortario.qandateacher.R
import com.tortario.qandateacher.setting.presentation.UserWithDrawActivity
import com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response

/**
 * Sends the selected ids joined by commas. On success it shows a toast, logs out of Facebook
 * and restarts the app; on failure it shows the server's error message or a retry message.
 */
suspend fun UserWithDrawActivity.doWithdrawCoroutine(selectedQuestionKeywordIds: List<Int>) {
    userWithDrawActivity_doWithdrawCoroutine1(this, selectedQuestionKeywordIds)
}

/**
 * Needed for the cast of response() to Response<Void> below.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun userWithDrawActivity_doWithdrawCoroutine1(userWithDrawActivity: UserWithDrawActivity, selectedQuestionKeywordIds: List<Int>) {
    runCatching {
        val userWithDrawViewModel: UserWithdrawViewModel = userWithDrawActivity.viewModel
        userWithDrawViewModel.authRepository.deleteAccount(
            selectedQuestionKeywordIds.joinToString(",")
        )
        Unit
    }.onSuccess {
        showToastForActivity(userWithDrawActivity, R.string.user_withdraw_success)
        // Logout happens before the restart so the new process starts without the Facebook
        // session.
        LoginManager.getInstance().logOut()

        ProcessPhoenix.triggerRebirth(userWithDrawActivity)
        userWithDrawActivity.finish()
    }.onFailure { error ->
        Timber.e(error)
        // Only HTTP errors have an error body to decode; every other failure gets the generic
        // retry toast.
        if (error is HttpException) {
            showToastMessage(
                userWithDrawActivity,
                userWithDrawActivity_doWithdrawCoroutine_parseError(error.response() as Response<Void>)
            )
        } else {
            showToastForActivity(userWithDrawActivity, R.string.error_retry)
        }
    }
}

/**
 * Decodes the error body as a JSON string, or returns "Network Error" when that fails.
 */
fun userWithDrawActivity_doWithdrawCoroutine_parseError(response: Response<Void>): String {
    return try {
        // The body must be a JSON string literal: "\"Too short\"" gives Too short. A JSON object
        // or a missing body ends in the catch.
        Json.decodeFromString<String>(checkNotNull(response.errorBody()).string())
    } catch (t: Throwable) {
        Timber.e(t)
        "Network Error"
    }
}
