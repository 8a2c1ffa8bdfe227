/*
 * Shows a single-button informational bottom sheet with a title and a body text. The title and
 * body are read from the fragment arguments under EXTRA_TITLE and EXTRA_CONTENT. onCreateView
 * inflates the layout and checks the button, content and title views in that order, storing all of
 * them in the binding. onViewCreated fills in the texts and makes the button dismiss the sheet.
 * The binding is cleared in onDestroyView.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogviews.BottomDialogBinding
import app.views.ViewLookup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortario.qandateacher.R

class BottomDialog : BottomSheetDialogFragment() {
    private var binding: BottomDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated via the fragment's context without a parent, so the passed inflater
        // and container are not used.
        val view = LayoutInflater.from(context).inflate(R.layout.basic_bottom_dialog, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.bottomButton
        // The lookups run button, then content, then title, and missingId always names the first
        // one that is null.
        val button = ViewLookup.findChildView(view, R.id.bottomButton) as Button?
        if (button != null) {
            missingId = R.id.bottomContent
            val content = ViewLookup.findChildView(view, R.id.bottomContent) as TextView?
            if (content != null) {
                missingId = R.id.bottomTitle
                val title = ViewLookup.findChildView(view, R.id.bottomTitle) as TextView?
                if (title != null) {
                    // This cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    val root = view as ConstraintLayout
                    binding = BottomDialogBinding(root, button, content, title)
                    return root
                }
            }
        }
        // This runs only when a lookup failed, and it reports that view's resource name in the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are absent or lack a key, the field shows an empty string instead of
        // null.
        binding!!.title.text = arguments?.getString(EXTRA_TITLE) ?: ""
        binding!!.content.text = arguments?.getString(EXTRA_CONTENT) ?: ""

        binding!!.button.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * These keys must match the ones the caller puts into the fragment's arguments Bundle.
         */
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_CONTENT = "extra_content"
    }
}
