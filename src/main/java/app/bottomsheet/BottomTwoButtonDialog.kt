/*
 * Shows a bottom sheet with a title and two buttons, using the custom theme applied in onCreate.
 * onCreateView inflates the layout, checks the left button, right button and title in that order,
 * and stores them in the binding. In onViewCreated, the left button runs onAction and then
 * dismisses, while the right button only dismisses. No title text is set here. The binding is
 * released in onDestroyView.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.buttonviews.TwoButtonBinding
import app.views.ViewLookup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortario.qandateacher.R

class BottomTwoButtonDialog : BottomSheetDialogFragment() {
    private var binding: TwoButtonBinding? = null

    var onAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with the fragment's context and a null root, so the supplied
        // inflater and container go unused.
        val view = LayoutInflater.from(context).inflate(R.layout.basic_bottom_two, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.bottomLeftButton
        val leftButton = ViewLookup.findChildView(view, R.id.bottomLeftButton) as Button?
        if (leftButton != null) {
            missingId = R.id.bottomRightButton
            val rightButton = ViewLookup.findChildView(view, R.id.bottomRightButton) as Button?
            if (rightButton != null) {
                missingId = R.id.bottomTitle
                val title = ViewLookup.findChildView(view, R.id.bottomTitle) as TextView?
                if (title != null) {
                    // A root that is not a ConstraintLayout makes this cast throw
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    binding = TwoButtonBinding(root, leftButton, rightButton, title)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.leftButton.setOnClickListener {
            // Unlike the confirm dialog, the callback runs before dismiss is called.
            onAction?.invoke()
            dismiss()
        }

        binding!!.rightButton.setOnClickListener {
            dismiss()
        }
    }
}
