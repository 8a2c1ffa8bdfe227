/*
 * Inflates activity_coin_shop without a parent and binds its pager and tabs plus the included
 * toolbar_icons. The included toolbar gets its own binding, built from the view at
 * R.id.toolbarLayout, so its six views are looked up inside that view only. Every lookup uses
 * requireViewById and throws IllegalArgumentException for an absent id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tortario.qandateacher.R

/** The views of layout activity_coin_shop; toolbarLayout is its included toolbar_icons. */
class ActivityCoinShopBinding(private val root: View) : ViewBinding {
    /**
     * The included layout's root must carry the id toolbarLayout, since that view becomes
     * ToolbarIconsBinding's root.
     */
    val toolbarLayout = ToolbarIconsBinding(root.requireViewById(R.id.toolbarLayout))
    val viewPager: ViewPager = root.requireViewById(R.id.viewPager)
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)

    override fun getRoot() = root

    /** The views of layout toolbar_icons. */
    class ToolbarIconsBinding(private val root: View) : ViewBinding {
        val toolbarIcons: Toolbar = root.requireViewById(R.id.toolbarIcons)
        val toolbarIconsTitle: TextView = root.requireViewById(R.id.toolbarIconsTitle)
        val iconFirst: ImageView = root.requireViewById(R.id.iconFirst)
        val iconSecond: ImageView = root.requireViewById(R.id.iconSecond)
        val iconThird: ImageView = root.requireViewById(R.id.iconThird)
        val textThird: TextView = root.requireViewById(R.id.textThird)

        override fun getRoot() = root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityCoinShopBinding(inflater.inflate(R.layout.activity_coin_shop, null, false))
    }
}
