package app.mainscreen

import android.net.Uri
import app.compose.viewmodel.BaseViewModel
import app.image.ImageUploadType
import app.main.UriResolverLambda
import fs.a1_2
import fs.z0_2

/**
 * View-model contract for the main screen, covering image upload, the access token, refresh state
 * and the loader.
 */
internal interface MainScreen : BaseViewModel {
    fun showError(message: String)
    fun setVisible(visible: Boolean)
    val imageFlow: a1_2
    fun setToken(token: String)
    fun hideLoader()
    fun getAnswerFlow(): z0_2
    fun setRefreshing(refresh: Boolean)
    fun getHeaders(): Map<String, String>
    fun logEvent(event: String, params: Map<String, String>)
    fun getQuestionFlow(): a1_2
    /**
     * uriToFile turns imageUri into the File to upload.
     */
    fun uploadImage(imageUri: Uri, imageOrigin: ImageUploadType, uriToFile: UriResolverLambda)
    val accessToken: String
    fun getSolutionFlow(): a1_2
    val isRefreshing: Boolean
}
