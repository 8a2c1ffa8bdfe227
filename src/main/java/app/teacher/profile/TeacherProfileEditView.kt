/*
 * Declares the profile edit view model. The select and update calls change the profile held in
 * uiState, submit saves it, and one-off events arrive through events.
 */
package app.teacher.profile

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import app.compose.viewmodel.BaseViewModel
import app.result.Result
import com.tortario.qandateacher.profile.ui.viewmodel.ProfileViewModelImpl
import kotlinx.coroutines.flow.StateFlow

/** The profile edit screen's view model: the draft, its edits and the save. */
interface TeacherProfileEditView : BaseViewModel {
    val events: LiveData<ProfileViewModelImpl.UiEvent>
    /**
     * The value is wrapped in Result so the screen can show loading or an error. The request
     * inside may also be null.
     */
    val uiState: StateFlow<Result<UpdateTeacherRequest?>>
    /**
     * This is a Compose MutableState, so writing it recomposes every composable that reads it.
     */
    val updateState: MutableState<Boolean>
    fun clearDraft()
    fun selectMainImage(uri: Uri)
    fun selectOption1Image(uri: Uri)
    fun selectOption2Image(uri: Uri)
    fun updateNickName(nickname: String)
    fun updateIntro(intro: String)
    fun submit()
}
