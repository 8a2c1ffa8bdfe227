/*
 * Looks up frag_shop_brand's list and progress bar in an already inflated view. requireViewById
 * throws IllegalArgumentException when an id is absent, so bind fails at once rather than yielding
 * a missing view.
 */
package com.tortario.qandateacher.shop.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout frag_shop_brand. */
class FragShopBrandBinding(private val root: View) : ViewBinding {
    val recyclerView: RecyclerView = root.requireViewById(R.id.recyclerView)
    val progress: ProgressBar = root.requireViewById(R.id.progress)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragShopBrandBinding(view)
    }
}
