/*
 * Opens the image picker for the profile photo with cropping and album access but no painting,
 * after setting the activity's pickMode to 0.
 */
package com.tortario.qandateacher.profile.ui

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions

class ProfileCameraSetup(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.pickMode = 0
        val options = ImagePickerOptions()
        options.useCrop = true
        options.usePaint = false
        options.useAlbum = true
        activity.imagePickerLauncher.launch(options)
    }
}
