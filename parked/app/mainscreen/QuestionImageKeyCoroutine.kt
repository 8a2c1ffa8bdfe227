package app.mainscreen

import android.net.Uri
import app.image.ImageUploadType
import app.result.Result
import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl
import java.io.File

private suspend fun MainHomeViewModelImpl.getQuestionImageKey(
    imageUri: Uri,
    imageOrigin: ImageUploadType,
    uriToFile: (Uri) -> File
) {
    // Loading is emitted inside runCatching, so any failure, including from uriToFile, becomes
    // Result.Error.
    kotlin.runCatching {
        uploadEvents.emit(Result.Loading)

        imageUploadRepository
            .upload(
                file = uriToFile(imageUri),
                imageOrigin = imageOrigin
            )
    }.onSuccess {
        uploadEvents.emit(
            it.run {
                // Wraps the upload fields in a JSON-like string tagged result "success", e.g.
                // {signedUri: "…", …, result: "success"}.
                Result.Success(
                    "{signedUri: \"$signedUri\", objectUri: \"$objectUri\", objectUuid: \"$objectUuid\", originUri: \"$originUri\", result: \"success\"}"
                )
            }
        )
    }.onFailure {
        // The throwable goes to iu.a_2.a.c before Result.Error is emitted.
        iu.a_2.a.c(it)
        uploadEvents.emit(Result.Error(it))
    }
}
