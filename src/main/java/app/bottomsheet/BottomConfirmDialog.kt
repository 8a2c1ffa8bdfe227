/*
 * Shows a two-button confirmation bottom sheet using the custom bottom sheet theme set in
 * onCreate. onCreateView inflates the layout, checks that five required child views exist, and
 * keeps only the root and both buttons in the binding. onViewCreated then wires the clicks: the
 * left button dismisses and runs onConfirm, and the right button only dismisses. The binding
 * exists only between view creation and onDestroyView. onConfirm is a plain field set by the
 * caller, so it is not part of the fragment's arguments.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DualButtonBinding
import app.views.ViewLookup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortario.qandateacher.R

class BottomConfirmDialog : BottomSheetDialogFragment() {
    private var binding: DualButtonBinding? = null

    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated through the fragment's context, not the supplied inflater, and is
        // not attached to any parent.
        val view = LayoutInflater.from(context).inflate(R.layout.basic_bottom_confirm, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.bottomContent1
        // The lookups run in a fixed order: bottomContent1, bottomContent2, left button, right
        // button, then title. The first null ends the chain, so if only the right button is
        // absent, the error names bottomRightButton. The content views and the title are checked
        // but not stored.
        if ((ViewLookup.findChildView(view, R.id.bottomContent1) as TextView?) != null) {
            missingId = R.id.bottomContent2
            if ((ViewLookup.findChildView(view, R.id.bottomContent2) as TextView?) != null) {
                missingId = R.id.bottomLeftButton
                val leftButton = ViewLookup.findChildView(view, R.id.bottomLeftButton) as Button?
                if (leftButton != null) {
                    missingId = R.id.bottomRightButton
                    val rightButton = ViewLookup.findChildView(view, R.id.bottomRightButton) as Button?
                    if (rightButton != null) {
                        missingId = R.id.bottomTitle
                        if ((ViewLookup.findChildView(view, R.id.bottomTitle) as TextView?) != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            binding = DualButtonBinding(root, leftButton, rightButton)
                            return root
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returned null, and missingId still holds that view's
        // id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone, even though the fragment itself may
        // outlive the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` relies on onCreateView having either set the binding or thrown.
        binding!!.leftButton.setOnClickListener {
            // The sheet is dismissed before the callback runs, so onConfirm fires after dismissal
            // has been requested.
            this.dismiss()
            onConfirm?.invoke()
        }

        binding!!.rightButton.setOnClickListener {
            this.dismiss()
        }
    }
}
