/*
 * A suspend callable that uploads one image file through the view model and routes the result to
 * upload handlers bound to the same activity.
 */
package com.tortario.qandateacher.presentation.chat

import java.io.File

class ImageResultCoroutine(
    private val activity: ChatActivity,
    private val imageFile: File
) {
    suspend operator fun invoke() {
        activity.viewModel.uploadImage(imageFile,
            UploadSuccessHandler(activity),
            UploadErrorHandler(activity)
        )
    }
}
