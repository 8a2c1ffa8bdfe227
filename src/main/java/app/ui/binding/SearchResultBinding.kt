/*
 * A hand-written view binding that looks up its views when it is constructed.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout activity_coin_info (the coin help); toolbar is its included toolbar. */
class SearchResultBinding(private val root: View) : ViewBinding {
    /**
     * requireViewById throws if the id is missing, so construction fails at once instead of
     * leaving a null field.
     */
    val toolbar = ToolbarBinding(root.requireViewById(R.id.toolbar))
    val thirdLayout: View = root.requireViewById(R.id.thirdLayout)

    override fun getRoot() = root

    class ToolbarBinding(val toolbar: Toolbar) : ViewBinding {
        override fun getRoot() = toolbar
    }

    companion object {
        /**
         * Inflates with a null parent and attachToParent set to false, so the caller must attach
         * the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SearchResultBinding(inflater.inflate(R.layout.activity_coin_info, null, false))
    }
}
