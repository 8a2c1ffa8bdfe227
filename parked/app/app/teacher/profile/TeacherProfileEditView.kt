/*
 * Declares the contract for a teacher profile edit screen model: it exposes UI, saved and update
 * state, takes nickname, intro and three image selections, and can clear a draft or submit.
 */
package app.teacher.profile

import android.net.Uri
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.h0_2
import fs.a1_2
import app.compose.viewmodel.BaseViewModel

interface TeacherProfileEditView : BaseViewModel {
    fun getUiState(): a1_2
    fun getSavedStateHandle(): h0_2
    fun getUpdateState(): ParcelableSnapshotMutableState<*>
    fun updateNickName(nickName: String?)
    fun updateIntro(intro: String?)
    fun selectMainImage(uri: Uri)
    fun selectOption1Image(uri: Uri)
    fun selectOption2Image(uri: Uri)
    fun clearDraft()

    fun submit()
}
