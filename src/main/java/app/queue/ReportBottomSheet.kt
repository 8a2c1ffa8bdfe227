/*
 * Shows a bottom sheet dialog with a title, body text and two buttons, whose texts come from
 * fragment arguments set by Factory.newInstance. onCreateView inflates report_bottom_two and wraps
 * its views in Binding. onViewCreated then fills those views and wires the clicks, and
 * onDestroyView drops the binding. The close button only dismisses the sheet, while the confirm
 * button runs onConfirm first and then dismisses.
 */
package app.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.tortario.qandateacher.R

class ReportBottomSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated depend on
     * that order.
     */
    private var binding: Binding? = null

    /** The sheet's views (report_bottom_two). */
    private class Binding(val root: ConstraintLayout, val titleText: TextView, val contentText: TextView,
            val confirmButton: MaterialButton, val closeButton: MaterialButton)

    /**
     * These are read lazily on first use, so arguments must be set before onViewCreated; a missing
     * key shows as empty text.
     */
    private val title by lazy { arguments?.getString("key_title") ?: "" }
    private val content by lazy { arguments?.getString("key_content") ?: "" }
    private val confirmText by lazy { arguments?.getString("key_confirm") ?: "" }
    private val closeText by lazy { arguments?.getString("key_close") ?: "" }
    /**
     * Kept in a field rather than in arguments, so after the system recreates the fragment it is
     * null and confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root does not take layout params from container.
        val inflater = LayoutInflater.from(context).inflate(R.layout.report_bottom_two, null, false)
        // Each required view must exist in the inflated layout
        val bottomContent = inflater.findViewById<TextView>(R.id.bottomContent)
                ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(R.id.bottomContent))
        val bottomLeftButton = inflater.findViewById<MaterialButton>(R.id.bottomLeftButton)
                ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(R.id.bottomLeftButton))
        val bottomRightButton = inflater.findViewById<MaterialButton>(R.id.bottomRightButton)
                ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(R.id.bottomRightButton))
        val bottomTitle = inflater.findViewById<TextView>(R.id.bottomTitle)
                ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(R.id.bottomTitle))
        // The right button becomes confirm and the left becomes close; the cast throws if the
        // layout root is not a ConstraintLayout.
        binding = Binding(inflater as ConstraintLayout, bottomTitle, bottomContent,
                bottomRightButton, bottomLeftButton)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleText.text = title
        binding!!.contentText.text = content
        binding!!.confirmButton.text = confirmText
        binding!!.closeButton.text = closeText
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
        binding!!.confirmButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    object Factory {
        /**
         * Stores the four texts under the keys the lazy properties read; onConfirm is set straight
         * on the new instance.
         */
        fun newInstance(title: String, content: String, confirmText: String, closeText: String, onConfirm: (() -> Unit)?): ReportBottomSheet {
            return ReportBottomSheet().apply {
                arguments = bundleOf(
                        "key_title" to title,
                        "key_content" to content,
                        "key_confirm" to confirmText,
                        "key_close" to closeText
                )
                this.onConfirm = onConfirm
            }
        }
    }
}
