/*
 * Wraps one item_shop_product row with its image, name and price. It is built only through
 * inflate, which inflates the layout and looks up the three views with requireViewById.
 */
package com.tortario.qandateacher.shop.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout item_shop_product. */
class ItemShopProductBinding(private val root: View) : ViewBinding {
    val imgProduct: ImageView = root.requireViewById(R.id.imgProduct)
    val txtvProductName: TextView = root.requireViewById(R.id.txtvProductName)
    val txtvProductPrice: TextView = root.requireViewById(R.id.txtvProductPrice)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemShopProductBinding(inflater.inflate(R.layout.item_shop_product, parent, attachToParent))
    }
}
