/*
 * Runs a feedback form with three photo slots, a category picker and a confirmation checkbox that
 * gates the submit button. A slot tap launches the camera contract with a stored callback. When a
 * picture comes back, that callback fills the slot's preview and sets selectedImageIndex, and the
 * picture is then uploaded on the view lifecycle scope. Each slot's returned key is kept in
 * slotImageKeys, and extraParams["image_keys"] is rebuilt from the non-null keys after every
 * upload, failure or removal. Submission goes through SubmitFeedbackClickListener, and
 * createFeedback runs the sending coroutine.
 */
package app.feedback

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.camera.BitmapLoader
import app.camera.PictureRequest
import app.camera2.CameraContract
import app.data.ImageUploadRepository
import app.dialog.BasicDialog
import app.qanda.api.FeedbackApi
import app.qanda.api.RemoteStringSource
import app.upload.ImageUploadType
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.support.databinding.FragFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class FeedbackFragment: Hilt_FeedbackFragment(R.layout.frag_feedback) {

    @Inject
    lateinit var constantRepository: RemoteStringSource
    @Inject
    lateinit var feedbackRepository: FeedbackApi
    @Inject
    lateinit var imageUploadRepository: ImageUploadRepository

    val viewBinding: FragFeedbackBinding by viewBinding(FragFeedbackBinding::bind)

    /**
     * image_keys is the only key this class writes. It is rebuilt whole from slotImageKeys each
     * time rather than appended to.
     */
    val extraParams = hashMapOf<String, String>()

    /**
     * Stays -1 until a picture returns to a slot's callback; a bare tap on a slot does not change
     * it.
     */
    var selectedImageIndex = -1
    /** The chosen feedback category's id; -1 until one is picked. */
    var selectedCategoryId = -1
    /**
     * Holds the callback of the most recent launchCamera call; a later launch replaces it.
     */
    private var onImageSelected: ((Uri) -> Unit)? = null
    /** Uploaded key per photo slot, indexed like selectedImageIndex. */
    private val slotImageKeys = arrayOfNulls<String>(3)

    private val cameraActivityContract = registerForActivityResult(CameraContract()) {
        // A missing intent, or a request without a picture URI, ends the handler with no slot,
        // preview or key changed.
        val uri = it?.let { PictureRequest.fromIntent(it) }?.takeIf { it.hasPictureUri() }?.toUri()
            ?: return@registerForActivityResult
        onImageSelected?.invoke(uri)
        // The callback above must run first, since it sets selectedImageIndex to the tapped slot.
        // Capturing the index here keeps the upload tied to that slot even if another picture
        // changes the index meanwhile.
        val slot = selectedImageIndex

        // 선택된 이미지를 업로드하고 해당 슬롯의 키를 image_keys 에 반영한다
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                imageUploadRepository.upload(
                    file = BitmapLoader.getFile(requireContext(), uri),
                    type = ImageUploadType.FEEDBACK
                ).key
            }.onSuccess { imageKey ->
                // Each slot keeps only its latest key; the stored keys are joined by commas, giving
                // "k1,k2,k3".
                if (slot in slotImageKeys.indices) slotImageKeys[slot] = imageKey
                extraParams["image_keys"] = slotImageKeys.filterNotNull().joinToString(",")
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation, such as the view lifecycle scope ending, was rethrown above, so
                // only real upload errors reach this log and the slot reset.
                Timber.e(throwable)
                // Not attached: the slot is emptied as on removal, and the teacher is told.
                if (slot in slotImageKeys.indices) slotImageKeys[slot] = null
                extraParams["image_keys"] = slotImageKeys.filterNotNull().joinToString(",")
                // With slot at -1, getOrNull returns null and no preview or button changes. Slot 1
                // clears the second preview and hides its cancel button.
                listOf(viewBinding.ivFeedbackPicImage1, viewBinding.ivFeedbackPicImage2, viewBinding.ivFeedbackPicImage3).getOrNull(slot)?.setImageDrawable(null)
                listOf(viewBinding.containerFeedbackPicImageCancel1, viewBinding.containerFeedbackPicImageCancel2, viewBinding.containerFeedbackPicImageCancel3).getOrNull(slot)?.isVisible = false
                showToast(R.string.error_retry)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI runs in the view lifecycle scope, so its work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            initUI()
        }

        /* 이미지 1 설정 */
        viewBinding.containerFeedbackPicImage1.setOnClickListener {
            // selectedImageIndex and the preview are set only once a picture comes back, not when
            // the slot is tapped.
            launchCamera {
                selectedImageIndex = 0
                viewBinding.ivFeedbackPicImage1.setImageURI(it)
                viewBinding.containerFeedbackPicImageCancel1.isVisible = true
            }
        }

        /* 이미지 1 취소 */
        viewBinding.containerFeedbackPicImageCancel1.setOnClickListener {
            showRemoveConfirmDialog(viewBinding.containerFeedbackPicImageCancel1, viewBinding.ivFeedbackPicImage1)
        }

        /* 이미지 2 설정 */
        viewBinding.containerFeedbackPicImage2.setOnClickListener {
            launchCamera {
                selectedImageIndex = 1
                viewBinding.ivFeedbackPicImage2.setImageURI(it)
                viewBinding.containerFeedbackPicImageCancel2.isVisible = true
            }
        }

        /* 이미지 2 취소 */
        viewBinding.containerFeedbackPicImageCancel2.setOnClickListener {
            showRemoveConfirmDialog(viewBinding.containerFeedbackPicImageCancel2, viewBinding.ivFeedbackPicImage2)
        }

        /* 이미지 3 설정 */
        viewBinding.containerFeedbackPicImage3.setOnClickListener {
            launchCamera {
                selectedImageIndex = 2
                viewBinding.ivFeedbackPicImage3.setImageURI(it)
                viewBinding.containerFeedbackPicImageCancel3.isVisible = true
            }
        }

        /* 이미지 3 취소 */
        viewBinding.containerFeedbackPicImageCancel3.setOnClickListener {
            showRemoveConfirmDialog(viewBinding.containerFeedbackPicImageCancel3, viewBinding.ivFeedbackPicImage3)
        }

        /* 체크 항목 */
        viewBinding.feedbackHowCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.btnEventApply.isActivated = isChecked
        }

        // isActivated mirrors the checkbox, so taps while it is unchecked do nothing.
        viewBinding.btnEventApply.setOnClickListener {
            val isActivated = viewBinding.btnEventApply.isActivated
            if (!isActivated) {
                return@setOnClickListener
            }

            SubmitFeedbackClickListener(this, 1).onClick(it)
        }
    }

    private suspend fun initUI() {
        viewBinding.layoutFeedbackCategory.setOnClickListener { InitUiCoroutine(this)() }
        SetFeedbackMessageCoroutine(this)()
    }

    /** Sends the form's extraParams; called by the submit listener once the form is valid. */
    fun createFeedback() {
        viewLifecycleOwner.lifecycleScope.launch { CreateFeedbackCoroutine(this@FeedbackFragment)() }
    }

    fun showRemoveConfirmDialog(imageView: ImageButton, imageView2: ImageView) {
        val dialog = BasicDialog(context)
        dialog.setTitleText(getString(R.string.remove_check))
        dialog.setPositiveButton(getString(R.string.btn_yes)) {
            // Confirming hides the cancel button and clears that slot's preview and uploaded key.
            val slot = listOf<View>(viewBinding.ivFeedbackPicImage1, viewBinding.ivFeedbackPicImage2, viewBinding.ivFeedbackPicImage3).indexOf(imageView2)
            // indexOf compares by View equality, which is identity. A view that is not one of the
            // three previews gives -1 and leaves every key as it was, though image_keys is still
            // rebuilt.
            if (slot >= 0) slotImageKeys[slot] = null
            extraParams["image_keys"] = slotImageKeys.filterNotNull().joinToString(",")
            imageView.isVisible = false
            imageView2.setImageDrawable(null)
            dialog.dismiss()
        }
        dialog.setNegativeButton(getString(R.string.btn_no)) { dialog.dismiss() }
        dialog.show()
    }

    fun launchCamera(
        onImageSelected: ((Uri) -> Unit)?
    ) {
        // The picker allows cropping and picking from the album, with painting turned off.
        val options = ImagePickerOptions().apply {
            useCrop = true
            usePaint = false
            useAlbum = true
        }
        // The result callback runs only after this method returns, so it sees the callback stored
        // on the next line.
        cameraActivityContract.launch(options)
        this.onImageSelected = onImageSelected
    }
}
