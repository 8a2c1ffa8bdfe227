/*
 * Inflates activity_shop_brand without a parent and binds only its included toolbar_title. That
 * layout's root view, found by R.id.toolbar, becomes ToolbarTitleBinding's root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout activity_shop_brand; toolbar is its included toolbar_title. */
class ActivityShopBrandBinding(private val root: View) : ViewBinding {
    val toolbar = ToolbarTitleBinding(root.requireViewById(R.id.toolbar))

    override fun getRoot() = root

    /** The views of layout toolbar_title. */
    class ToolbarTitleBinding(private val root: View) : ViewBinding {
        /**
         * The included layout's root is itself the Toolbar, so it is cast rather than looked up. A
         * root of another class throws ClassCastException.
         */
        val toolbar: Toolbar = root as Toolbar
        val titleView: TextView = root.requireViewById(R.id.titleView)

        override fun getRoot() = root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityShopBrandBinding(inflater.inflate(R.layout.activity_shop_brand, null, false))
    }
}
