package app.teacher.profile

import android.net.Uri

/** The loaded profile and the edits not yet saved (null = not edited; Uri.EMPTY = image removed). */
data class UpdateTeacherRequest(
    val nickName: String?,
    val intro: String?,
    val major: String?,
    val email: String?,
    val qandaId: String?,
    val mainImage: String?,
    val option1Image: String?,
    val option2Image: String?,
    val updateNickName: String? = null,
    val updateIntro: String? = null,
    val updateMainImage: Uri? = null,
    val updateOption1ImageUri: Uri? = null,
    val updateOption2ImageUri: Uri? = null,
)
