/*
 * Screen for editing the signed-in teacher's profile: nickname, self-intro, a main portrait and
 * two optional pictures. onCreate wires the views and loads the teacher, and bindProfile copies
 * the loaded values into both the widgets and the draft's original fields. Picks from the camera
 * flow and the option dialog write new URIs or cleared keys into draft. draft.hasChanges compares
 * the edits with the originals and gates both the back-press confirmation and submitProfile.
 * Submitting runs the request through two ProfileImageMapper steps and ProfileActivityMapper
 * before the success or error consumer.
 */
package com.tortario.qandateacher.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import app.image.upload.ImageUploader
import app.common.domain.model.ProfileRequest
import app.data.user.Teacher
import app.camera.res.IntentRegistry
import app.base.fragment.BaseActivity
import app.common.ui.base.createDefaultWidget
import app.common.ui.base.showActivityToastRes
import app.ui.links.ReportInputFilter
import app.camera.ui.QandaUrlHandler
import app.camera.preview.CameraOptions
import app.camera.preview.IntentParams
import app.dialog.country.CheckBoxItem
import app.dialog.BasicDialog
import app.dialog.OptionDialog
import app.profile.CopyUniqueIdListener
import app.profile.ProfileActivityMapper
import app.profile.ProfileRefreshAction
import app.profile.ProfileUpdateErrorConsumer
import app.profile.ProfileUpdateSuccessConsumer
import app.common.ui.profile.databinding.ProfileBinding
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.ProfileImageMapper

/**
 * Registered with deeplinkdispatch for both a scheme URI and a relative path.
 */
@DeepLink(value = ["teacher://app.example/profile", "/profile/actv"])
class ProfileActivity : BaseActivity(), View.OnClickListener {

    object DeeplinkIntents {
        /**
         * Builds a back stack of login, home, then profile; the last intent added ends up on top,
         * so back from a deep-linked profile goes to home, then login.
         */
        @JvmStatic
        @DeepLink(value = ["teacher://app.example/profile"])
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val profileIntent = Intent(context, ProfileActivity::class.java)
            val homeIntent = IntentRegistry.appNavigator.createHomeIntent(context)
            val loginIntent = IntentRegistry.appNavigator.createLoginIntent(context)

            return TaskStackBuilder.create(context).apply {
                addNextIntent(loginIntent)
                addNextIntent(homeIntent)
                addNextIntent(profileIntent)
            }
        }
    }

    /**
     * Must be assigned before loadImageFile runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoadRepository: ImageUploader

    var draft = ProfileDraft()

    /**
     * Inflated on first access without synchronization, so it is only read from the main thread,
     * including from ProfileDraft.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileBinding.inflate(layoutInflater)
    }

    /**
     * Inner so that hasChanges can read the enclosing activity's viewBinding.
     */
    inner class ProfileDraft {
        /**
         * Set once by bindProfile and compared against the current text fields.
         */
        var originalNickname: String? = null
        var originalSelfIntro: String? = null

        /**
         * A newly picked main portrait; it stays null until a picture is picked in slot 0.
         */
        var portraitUri: Uri? = null

        /**
         * Existing picture keys for optional slots 1 and 2, taken from the loaded profile; they
         * are nulled when a slot is replaced or removed.
         */
        var major1: String? = null
        var major2: String? = null

        var originalMajor1: String? = null
        var originalMajor2: String? = null

        /**
         * Newly picked optional pictures; a non-null value alone counts as a change.
         */
        var optionPortrait1: Uri? = null
        var optionPortrait2: Uri? = null

        /**
         * Only non-empty nickname or self-intro text that differs from the loaded value, a
         * picture picked in any slot, or a removed optional picture, counts as a change.
         */
        fun hasChanges(): Boolean {
            // An empty field is skipped, so clearing the nickname alone does not count as a
            // change; submitProfile rejects an empty nickname anyway.
            if (!TextUtils.isEmpty(viewBinding.editNickName.text)) {
                if (viewBinding.editNickName.text.toString() != originalNickname) {
                    return true
                }
            }
            if (!TextUtils.isEmpty(viewBinding.editSelfIntro.text)) {
                if (viewBinding.editSelfIntro.text.toString() != originalSelfIntro) {
                    return true
                }
            }

            if (portraitUri != null) {
                return true
            }

            if (optionPortrait1 != null) {
                return true
            }

            if (optionPortrait2 != null) {
                return true
            }

            // This catches removals: with one loaded key "k", removing slot 1 makes major1 null,
            // which differs from originalMajor1 "k", so the result is true.
            if (major1 != originalMajor1 || major2 != originalMajor2) {
                return true
            }

            return false
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        viewBinding.toolbarTitle.setText(R.string.modify_profile)
        // The toolbar's text button acts as the submit action.
        viewBinding.toolbarText.setText(R.string.btn_complete)
        viewBinding.toolbarText.setOnClickListener {
            submitProfile()
        }
    }

    override fun onBackPressed() {
        // With unsaved edits, the user must confirm: yes finishes without saving and no keeps the
        // screen open.
        if (draft.hasChanges()) {
            val builder = BasicDialog(this, QandaUrlHandler(this, "profileOnBackPressed"))
            builder.setContent(getString(R.string.alert_cancel_modify_profile))

            builder.setPositiveButton(getString(R.string.btn_yes), View.OnClickListener {
                builder.dismiss()
                finish()
            })

            builder.setNegativeButton(getString(R.string.btn_no), View.OnClickListener {
                builder.dismiss()
            })

            builder.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // The main portrait goes straight to the camera, while the optional pictures first offer a
        // choice between retaking and removing.
        when (v?.id) {
            R.id.txtv_profile,
            R.id.imgvPortrait -> openCamera(PORTRAIT_SLOT)
            R.id.txtv_profile_option1,
            R.id.imgvPortraitOption1 -> showImageOptions(1)
            R.id.txtv_profile_option2,
            R.id.imgvPortraitOption2 -> showImageOptions(2)
        }
    }

    // Slot 0 is the main portrait, 1 and 2 are the optional pictures.
    fun openCamera(slot: Int) {
        // Cropping and album picking are enabled and the guide overlay is off.
        val option = CameraOptions().apply {
            useCrop = true
            useGuide = false
            useAlbum = true
        }

        val widget = createDefaultWidget(this)
        val intent = IntentRegistry.cameraNavigator.createParamIntent(this, option)

        // Results are observed on the main thread because the handler updates views, and
        // subscription errors go to ErrorLogger.
        disposables.add(widget.launch(intent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled result or one without a picture URI leaves draft and the views
                    // unchanged.
                    val params = IntentParams.fromIntent(result.data)
                    if (params.hasPicture()) {
                        val pictureUri = params.pictureUri
                        pictureUri ?: return@Consumer
                        // Any slot other than 0 or 1 falls to the else branch and is treated as
                        // slot 2.
                        when (slot) {
                            PORTRAIT_SLOT -> {
                                viewBinding.imgvPortrait.setImage(pictureUri)
                                draft.portraitUri = pictureUri
                            }
                            1 -> {
                                // Dropping the stored key means the old optional picture is
                                // replaced rather than kept alongside the new one.
                                this@ProfileActivity.draft.major1 = null
                                this@ProfileActivity.draft.optionPortrait1 = pictureUri

                                viewBinding.imgvPortraitOption1.setImage(pictureUri)
                            }
                            else -> {
                                this@ProfileActivity.draft.major2 = null
                                this@ProfileActivity.draft.optionPortrait2 = pictureUri

                                viewBinding.imgvPortraitOption2.setImage(pictureUri)
                            }
                        }
                    }
                }
            }, ErrorLogger))
    }

    fun showImageOptions(slot: Int) {
        val items = mutableListOf<CheckBoxItem>()
        // Item id 1 retakes the picture and id 2 removes it; onOptionSelected tests only for 1.
        items += CheckBoxItem(1, getString(R.string.move_to_camera), null)
        items += CheckBoxItem(2, getString(R.string.remove_image), null)

        val optionDialog = OptionDialog(this, items, QandaUrlHandler(ProfileActivity::class.java.simpleName + "_imageOption"))
        optionDialog.setTitleText(getString(R.string.optional_picture))
        optionDialog.setNegativeButtonWithListener(getString(R.string.btn_close), View.OnClickListener {
            optionDialog.dismiss()
        })
        optionDialog.checkBoxListener = object : CheckBoxLayout.Listener {
            override fun onLayoutClicked(layout: CheckBoxLayout?) {
                layout?.toggle()
            }

            override fun onOptionLongPressed(integer: Int?): Boolean {
                return false
            }

            override fun onOptionSelected(integer: Int?) {
                // Any selection other than 1, including null, is handled as removal.
                if (integer != null && integer == 1) {
                    openCamera(slot)
                } else {
                    // Any slot other than 1 is treated as slot 2.
                    if (slot == 1) {
                        // Clearing both the pick and the stored key makes hasChanges true when a
                        // key had been loaded, and false when the slot was empty to begin with.
                        draft.optionPortrait1 = null
                        draft.major1 = null

                        viewBinding.imgvPortraitOption1.setImage(0)
                    } else {
                        draft.optionPortrait2 = null
                        draft.major2 = null

                        viewBinding.imgvPortraitOption2.setImage(0)
                    }
                }

                // The dialog closes after either action, including after the camera has been
                // launched.
                optionDialog.dismiss()
            }

            override fun onOptionDeselected(integer: Int?) {
            }
        }

        optionDialog.show()
    }

    fun loadImageFile(imageFileUri: Uri): Observable<String> {
        // Uploads the file at the Uri's path and emits the uploader's String result; a Uri without
        // a path throws on the non-null assertion.
        return imageLoadRepository.uploadImage(File(imageFileUri.path!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before setupToolbar touches the binding's toolbar views.
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar)

        viewBinding.txtvProfile.setOnClickListener(this)
        viewBinding.imgvPortrait.setOnClickListener(this)

        viewBinding.txtvProfileOption1.setOnClickListener(this)
        viewBinding.imgvPortraitOption1.setOnClickListener(this)

        viewBinding.txtvProfileOption2.setOnClickListener(this)
        viewBinding.imgvPortraitOption2.setOnClickListener(this)

        // Limits the nickname to 10 characters and also applies ReportInputFilter.
        viewBinding.editNickName.filters = arrayOf(InputFilter.LengthFilter(10), ReportInputFilter())

        // On success the fields and originals are filled; on failure a retry toast is shown and
        // the draft keeps its null originals.
        subscribeSingle(meRepository.me, {
            bindProfile(it)
        }, {
            showActivityToastRes(this, R.string.error_retry)
        })
    }

    private fun bindProfile(teacher: Teacher) = with(viewBinding) {
        txtvEmail.text =
            if (!TextUtils.isEmpty(teacher.googleEmail)) {
                teacher.googleEmail
            } else {
                getString(R.string.no_google_email)
            }

        btnMajor.text = teacher.major

        imgvPortrait.setImage(teacher.profileImageUrl)

        // Originals are set from the same values written into the fields, so hasChanges is false
        // right after loading.
        draft.originalNickname = teacher.nickname

        editNickName.setText(teacher.nickname)

        draft.originalSelfIntro = teacher.selfIntro

        editSelfIntro.hint = getString(R.string.no_self_intro)
        editSelfIntro.setText(teacher.selfIntro)

        val otherProfileImageKeys = teacher.otherProfileImageKeys

        // A null key list counts as size 0; for keys ["a","b","c"], major1 is "a", major2 is "b",
        // and "c" is ignored.
        val size = otherProfileImageKeys?.size ?: 0

        if (size > 1) {
            draft.major1 = otherProfileImageKeys!![0]
            draft.major2 = otherProfileImageKeys[1]
        } else if (size > 0) {
            draft.major1 = otherProfileImageKeys!![0]
            draft.major2 = null
        } else {
            draft.major1 = null
            draft.major2 = null
        }

        // These are copied after the branch above, so both optional slots start out unchanged.
        draft.originalMajor1 = draft.major1
        draft.originalMajor2 = draft.major2

        imgvPortraitOption1.setImage(draft.major1)
        imgvPortraitOption2.setImage(draft.major2)

        qandaUniqueIdText.text = teacher.qandaUniqueId
        // A long press on the unique id is handled by CopyUniqueIdListener.
        qandaUniqueIdText.setOnLongClickListener(CopyUniqueIdListener(this@ProfileActivity, teacher))
    }

    @Suppress("CheckResult")
    private fun submitProfile() {
        // The nickname check only rejects empty text, so whitespace passes, while the self-intro
        // check also rejects blank text.
        if (viewBinding.editNickName.text!!.isEmpty()) {
            Snackbar.make(viewBinding.imgvPortrait, R.string.snack_update_profile_no_nickname, Snackbar.LENGTH_SHORT).show()
        } else if (viewBinding.editSelfIntro.text.isNullOrBlank()) {
            Snackbar.make(viewBinding.imgvPortrait, R.string.snack_update_profile_no_selfinfo, Snackbar.LENGTH_SHORT).show()
        } else {
            // When nothing has changed, submit does nothing and shows no message.
            if (draft.hasChanges()) {
                showLoadingDialog()

                val params = ProfileRequest()
                params.nickname = viewBinding.editNickName.text.toString()
                // Only the self-intro is trimmed; the nickname is sent as typed.
                params.selfIntro = viewBinding.editSelfIntro.text.toString().trim()

                // The request is a single item, so the steps run in order: ProfileImageMapper
                // built with 0, then with 1, then ProfileActivityMapper. An error in any step
                // skips the rest and reaches ProfileUpdateErrorConsumer, while
                // ProfileRefreshAction runs only on normal completion.
                disposables.add(Observable.just(params)
                    .flatMap(ProfileImageMapper(0, this), false, Integer.MAX_VALUE)
                    .flatMap(ProfileImageMapper(1, this), false, Integer.MAX_VALUE)
                    .flatMap(ProfileActivityMapper(this), false, Integer.MAX_VALUE)
                    .doOnComplete(ProfileRefreshAction(this))
                    .subscribe(ProfileUpdateSuccessConsumer(this), ProfileUpdateErrorConsumer(this)))
            }
        }
    }

    companion object {
        /**
         * Slot 0 is kept apart from the optional-picture slot numbers 1 and 2 used by onClick and
         * showImageOptions.
         */
        private const val PORTRAIT_SLOT = 0
    }
}
