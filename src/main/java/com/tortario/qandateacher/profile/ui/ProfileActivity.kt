/*
 * Shows the teacher profile edit screen and routes its input to the view model: the app bar, the
 * edit screen and the image-source dialog all feed it. Camera results come back through
 * imagePickerLauncher. Which image they fill depends on pickMode, which each image-click handler
 * sets before the dialog opens. The view model's events come back as snackbars or a toast, and a
 * Retry action calls submit again. Back press discards a pending draft before it lets the screen
 * close.
 */
package com.tortario.qandateacher.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.app.TaskStackBuilder
import app.camera2.CameraContract
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.profile.ui.viewmodel.ProfileViewModelImpl
import app.dialog.SelectOptionDialog
import graph.AppGraph
import app.camera.PictureRequest
import app.popup.PopupOptions
import app.ui.search.ProfileImageSourceListener
import app.ui.search.profileEditScreen
import app.compose.viewmodel.LocalViewModel
import app.result.getOrNull
import app.teacher.profile.TeacherProfileEditView
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.chip.QandaTheme
import app.chat.report.showToastForActivity

@DeepLink("tamtam://profile")
@AndroidEntryPoint(BaseActivity::class)
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * The property is typed as the TeacherProfileEditView interface but built as
     * ProfileViewModelImpl. The events observed in onCreate are matched against
     * ProfileViewModelImpl.UiEvent.
     */
    val viewModel: TeacherProfileEditView by viewModels<ProfileViewModelImpl>()
    /**
     * Slot that the next camera result fills. Only the three click handlers in onCreate write it,
     * and only the imagePickerLauncher callback reads it.
     */
    var pickMode = DEFAULT_MODE

    companion object {
        private const val DEFAULT_MODE = 0


        @JvmStatic
        fun showImageOptions(activity: ProfileActivity, mode: Int) {
            val checkboxItemList = ArrayList<CheckBoxItem>()
            checkboxItemList.add(CheckBoxItem(1, activity.getString(R.string.move_to_camera), null))
            checkboxItemList.add(CheckBoxItem(2, activity.getString(R.string.remove_image), null))
            val dialog = SelectOptionDialog(activity, checkboxItemList, PopupOptions(0))

            dialog.setTitleText(activity.getString(R.string.optional_picture))
            val closeText = activity.getString(R.string.btn_close)
            val onClose = { dialog.dismiss() }
            if (closeText != null) {
                dialog.negativeButton.visibility = View.VISIBLE
                dialog.negativeButton.text = closeText
                dialog.negativeButton.setOnClickListener { onClose() }
            } else {
                dialog.negativeButton.visibility = View.GONE
            }
            // The listener gets the dialog as well as the activity and mode.
            dialog.checkBoxCallback = ProfileImageSourceListener(activity, mode, dialog)
            dialog.show()
        }
    }

    /**
     * Registered in a property initializer so registration happens during construction. AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED.
     */
    val imagePickerLauncher: ActivityResultLauncher<ImagePickerOptions> =
        registerForActivityResult(CameraContract()) { intent ->
            intent ?: return@registerForActivityResult
            val request = PictureRequest.fromIntent(intent)
            if (!request.hasPictureUri()) return@registerForActivityResult

            val imageUri = request.toUri() ?: return@registerForActivityResult
            // Slot mapping: 0 goes to the main image, 1 goes to option 1, and any other value goes
            // to option 2.
            when (pickMode) {
                0 -> viewModel.selectMainImage(imageUri)
                1 -> viewModel.selectOption1Image(imageUri)
                else -> viewModel.selectOption2Image(imageUri)
            }
        }

    override fun onBackPressed() {
        // Pending edits are discarded first instead of leaving the screen
        val req = viewModel.uiState.value.getOrNull()
        // A draft counts as pending if any one of the five update fields is set. If uiState holds
        // no value, req is null, every check is false, and the screen closes normally.
        if (req?.updateNickName != null
            || req?.updateIntro != null
            || req?.updateMainImage != null
            || req?.updateOption1ImageUri != null
            || req?.updateOption2ImageUri != null
        ) {
            viewModel.clearDraft()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QandaTheme {
                // ProfileAppBarContent is an extension on this activity, so its buttons reach
                // onBackPressed and viewModel directly.
                Scaffold(topBar = { ProfileAppBarContent() }) {
                    // Makes the activity's view model available to the edit screen below.
                    CompositionLocalProvider(LocalViewModel provides { viewModel }) {
                        // Each handler stores its slot before opening the dialog. Main image uses
                        // 0 and option 1 uses 1. Option 2 stores 2, which the launcher's else
                        // branch maps to option 2.
                        profileEditScreen(
                            onMainImageClick = {
                                pickMode = 0
                                showImageOptions(this, pickMode)
                            },
                            onOptionImage1Click = {
                                pickMode = 1
                                showImageOptions(this, pickMode)
                            },
                            onOptionImage2Click = {
                                pickMode = 2
                                showImageOptions(this, pickMode)
                            }
                        )
                    }
                }
            }
        }

        // Observed with the activity as lifecycle owner, so events are delivered only while it is
        // active.
        viewModel.events.observe(this) { event ->
            val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            when (event) {
                ProfileViewModelImpl.UiEvent.Saved -> {
                    Snackbar.make(rootView, R.string.snack_update_profile_success, Snackbar.LENGTH_SHORT).show()
                }
                ProfileViewModelImpl.UiEvent.UnknownError -> {
                    val snackbar = Snackbar.make(rootView, R.string.snack_update_profile_error, Snackbar.LENGTH_SHORT)
                    // Retry calls submit again with whatever draft the view model currently holds.
                    snackbar.setAction(R.string.btn_retry) {
                        viewModel.submit()
                    }
                    snackbar.show()
                }
                is ProfileViewModelImpl.UiEvent.ServerError -> {
                    // A null or blank server message falls back to the generic error with Retry,
                    // using the long duration. Otherwise the server's text is shown as is, with no
                    // Retry action.
                    if (event.message.isNullOrBlank()) {
                        val snackbar = Snackbar.make(rootView, R.string.snack_update_profile_error, Snackbar.LENGTH_LONG)
                        snackbar.setAction(R.string.btn_retry) {
                            viewModel.submit()
                        }
                        snackbar.show()
                    } else {
                        Snackbar.make(rootView, event.message, Snackbar.LENGTH_LONG).show()
                    }

                }
                ProfileViewModelImpl.UiEvent.NicknameRequired -> {
                    Snackbar.make(rootView, R.string.snack_update_profile_no_nickname, Snackbar.LENGTH_SHORT).show()
                }
                ProfileViewModelImpl.UiEvent.NicknameInvalid -> {
                    Snackbar.make(rootView, R.string.nickname_letter_min_error, Snackbar.LENGTH_SHORT).show()
                }
                ProfileViewModelImpl.UiEvent.NicknameCharacterInvalid -> {
                    Snackbar.make(rootView, R.string.nickname_character_type_error, Snackbar.LENGTH_SHORT).show()
                }
                ProfileViewModelImpl.UiEvent.SubjectRequired -> {
                    Snackbar.make(rootView, R.string.snack_update_profile_no_selfinfo, Snackbar.LENGTH_SHORT).show()
                }
                // Loading is reported with a toast rather than a snackbar.
                ProfileViewModelImpl.UiEvent.Loading -> {
                    showToastForActivity(this, R.string.error_retry)
                }
                else -> { }
            }
        }
    }

    object DeeplinkIntents {
        @JvmStatic
        @DeepLink("tamtam://profile")
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val intent = Intent(context, ProfileActivity::class.java)
            val myPageIntent = AppGraph.appNavigator.newMyPageIntent(context)
            val mainIntent = AppGraph.appNavigator.newMainIntent(context)
            // Back stack: main screen, then the intermediate screen, then this profile
            val taskStackBuilder = TaskStackBuilder.create(context)
            taskStackBuilder.addNextIntent(mainIntent)
            taskStackBuilder.addNextIntent(myPageIntent)
            taskStackBuilder.addNextIntent(intent)
            return taskStackBuilder
        }
    }
}
