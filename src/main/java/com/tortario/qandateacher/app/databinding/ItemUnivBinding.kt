/*
 * View binding for item_univ that looks up the title and check views when it is constructed.
 */
package com.tortario.qandateacher.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout item_univ. */
class ItemUnivBinding(private val root: View) : ViewBinding {
    /**
     * requireViewById throws instead of returning null, so a layout without these ids fails as
     * soon as the binding is made.
     */
    val univTitle: TextView = root.requireViewById(R.id.univTitle)
    val univCheck: ImageView = root.requireViewById(R.id.univCheck)

    override fun getRoot() = root

    companion object {
        /**
         * JvmStatic lets Java callers call ItemUnivBinding.bind and inflate without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View) = ItemUnivBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemUnivBinding(inflater.inflate(R.layout.item_univ, parent, attachToParent))
    }
}
