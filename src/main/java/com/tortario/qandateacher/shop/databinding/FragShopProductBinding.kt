/*
 * Holds frag_shop_product's views, found in an already inflated root when bind constructs the
 * binding. Each lookup uses requireViewById, which throws IllegalArgumentException for an absent
 * id. The declared type of each field decides the cast, so a view of another class also fails at
 * construction.
 */
package com.tortario.qandateacher.shop.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.NumberPickerLayout

/** The views of layout frag_shop_product; containerSoldOut is its included sold-out overlay. */
class FragShopProductBinding(private val root: View) : ViewBinding {
    val txtvMyPoint: TextView = root.requireViewById(R.id.txtvMyPoint)
    /**
     * The included overlay is wrapped in its own binding that exposes only its root view, so the
     * overlay is handled as one view.
     */
    val containerSoldOut = SoldOutBinding(root.requireViewById(R.id.containerSoldOut))
    val btnBuy: TextView = root.requireViewById(R.id.btnBuy)
    val txtvGifticonName: TextView = root.requireViewById(R.id.txtvGifticonName)
    val txtvGifticonPrice: TextView = root.requireViewById(R.id.txtvGifticonPrice)
    val imgvProduct: ImageView = root.requireViewById(R.id.imgvProduct)
    val txtvGifticonContentName: TextView = root.requireViewById(R.id.txtvGifticonContentName)
    val containerWarning: View = root.requireViewById(R.id.containerWarning)
    val tvWarning: TextView = root.requireViewById(R.id.tvWarning)
    /**
     * NumberPickerLayout is the app's own view class, and the layout must use that class at this
     * id.
     */
    val numberPicker: NumberPickerLayout = root.requireViewById(R.id.numberPicker)
    val txtvGifticonTotalPrice: TextView = root.requireViewById(R.id.txtvGifticonTotalPrice)
    val txtvTotalBuyPoint: TextView = root.requireViewById(R.id.txtvTotalBuyPoint)
    val txtvPointAfterBuy: TextView = root.requireViewById(R.id.txtvPointAfterBuy)
    val progress: ProgressBar = root.requireViewById(R.id.progress)

    override fun getRoot() = root

    class SoldOutBinding(private val root: View) : ViewBinding {
        override fun getRoot() = root
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragShopProductBinding(view)
    }
}
