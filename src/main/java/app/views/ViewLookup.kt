package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding lookup of a child view by id (null when the layout lacks it). */
object ViewLookup {
    @JvmStatic
    fun findChildView(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
