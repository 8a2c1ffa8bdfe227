/*
 * Holds a two-button bar's views, found by the caller and passed in ready-made.
 */
package app.buttonviews

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout basic_bottom_two. */
class TwoButtonBinding(
    private val root: ConstraintLayout,
    val leftButton: Button,
    val rightButton: Button,
    val title: TextView,
) : ViewBinding {
    /**
     * Lets ViewBinding users attach the root.
     */
    override fun getRoot() = root
}
