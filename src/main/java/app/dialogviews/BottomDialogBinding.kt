/*
 * Hand-written ViewBinding that holds the bottom dialog's button and two text views and returns
 * the given layout as root.
 */
package app.dialogviews

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout basic_bottom_dialog. */
class BottomDialogBinding(
    private val root: ConstraintLayout,
    val button: Button,
    val content: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot() = root
}
