/*
 * Uploads an image and reports progress on uploadEvents: first Loading, then either a Success
 * holding a string built from the upload result's fields, or an Error for any thrown exception.
 */
package app.mainscreen

import android.net.Uri
import app.upload.ImageUploadType
import app.result.Result
import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl
import timber.log.Timber
import java.io.File

internal suspend fun MainHomeViewModelImpl.getQuestionImageKey(
    imageUri: Uri,
    imageOrigin: ImageUploadType,
    uriToFile: (Uri) -> File
) {
    // The file conversion and the Loading emission both run inside runCatching, so a failure in
    // either also ends as Result.Error.
    kotlin.runCatching {
        uploadEvents.emit(Result.Loading)

        imageUploadRepository
            .upload(
                file = uriToFile(imageUri),
                type = imageOrigin
            )
    }.onSuccess {
        uploadEvents.emit(
            it.run {
                Result.Success(
                    "{signedUri: \"$path\", objectUri: \"$uri\", objectUuid: \"$key\", originUri: \"$imageUrl\", result: \"success\"}"
                )
            }
        )
    }.onFailure {
        // The throwable is logged before Result.Error is emitted.
        Timber.e(it)
        uploadEvents.emit(Result.Error(it))
    }
}
