/*
 * View model contract for the main screen, extending BaseViewModel. It pairs setters for
 * visibility, token and refresh with readable state: Boolean and String StateFlows, a SharedFlow
 * of string Results, headers, and a mutable access token, plus event logging and image upload.
 */
package app.mainscreen

import android.net.Uri
import app.compose.viewmodel.BaseViewModel
import app.result.Result
import app.upload.ImageUploadType
import app.main.UriResolverLambda
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MainScreen : BaseViewModel {
    fun setVisible(visible: Boolean)
    val imageFlow: StateFlow<Boolean>
    fun setToken(token: String?)
    fun hideLoader()
    val answerFlow: SharedFlow<Result<String>>
    fun setRefreshing(refresh: Boolean)
    val headers: Map<String, String>
    fun logEvent(event: String, params: Map<String, String>)
    val questionFlow: StateFlow<Boolean>
    fun uploadImage(imageUri: Uri, imageOrigin: ImageUploadType, uriToFile: UriResolverLambda)
    var accessToken: String
    val solutionFlow: StateFlow<String>
    val isRefreshing: Boolean
}
