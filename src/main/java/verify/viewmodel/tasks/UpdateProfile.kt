/*
 * Uploads the image at the URI's path as a profile image and stores the returned card, or clears
 * the profile image when there is no path. Both of these paths revalidate inputs.
 */
package verify.viewmodel.tasks

import android.net.Uri
import app.entity.CardInfo
import app.upload.ImageUploadType
import timber.log.Timber
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel
import java.io.File

suspend fun VerifyStep3ViewModel.updateProfile(uri: Uri?) {

    uri?.path?.let { path ->
        loading.value = true
        // 프로필 이미지 업로드
        runCatching {
            imageUploadRepository.upload(
                File(path),
                ImageUploadType.REGISTER_PROFILE
            )
        }.onSuccess {
            profileImage.value = it
            // On upload failure, validateInputs is not called and the image is unchanged.
            validateInputs()
        }.onFailure { Timber.e(it) }
        loading.value = false
    } ?: run {
        profileImage.value = CardInfo("", "", "", "")
        validateInputs()
    }
}
