/*
 * Holds a teacher's current profile values as strings next to pending edits. Nickname and intro
 * edits are strings, while the three image edits are Uris.
 */
package app.teacher.profile

import android.net.Uri

data class UpdateTeacher(
    var nickName: String? = null,
    var intro: String? = null,
    var major: String? = null,
    var email: String? = null,
    var qandaId: String? = null,
    var mainImage: String? = null,
    var option1Image: String? = null,
    var option2Image: String? = null,

    var updateNickName: String? = null,
    var updateIntro: String? = null,
    var updateMainImage: Uri? = null,
    var updateOption1ImageUri: Uri? = null,
    var updateOption2ImageUri: Uri? = null
)
