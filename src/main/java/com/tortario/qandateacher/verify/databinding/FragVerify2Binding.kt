/*
 * Binds frag_verify_2's views, which form three picture cards (student card, ID card and
 * certificate card), plus a content text and previous and next buttons. bind wraps an already
 * inflated view, and inflate creates one from the layout first. Both go through the constructor,
 * whose requireViewById lookups throw IllegalArgumentException for an absent id.
 */
package com.tortario.qandateacher.verify.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tortario.qandateacher.R

/** The views of layout frag_verify_2. */
class FragVerify2Binding(private val root: View) : ViewBinding {
    val studentCardContainer: View = root.requireViewById(R.id.studentCardContainer)
    val idCertCardContainer: View = root.requireViewById(R.id.idCertCardContainer)
    /**
     * Student card: plus and remove icons, a text, a centre icon, the picture itself and a submit
     * view.
     */
    val studentCardPlus: ImageView = root.requireViewById(R.id.studentCardPlus)
    val studentCardRemove: ImageView = root.requireViewById(R.id.studentCardRemove)
    val studentCardText: TextView = root.requireViewById(R.id.studentCardText)
    val studentCardCenter: ImageView = root.requireViewById(R.id.studentCardCenter)
    val studentCardImage: ImageView = root.requireViewById(R.id.studentCardImage)
    val studentCardSubmit: View = root.requireViewById(R.id.studentCardSubmit)
    /**
     * ID card: the same parts, with a next view in place of submit.
     */
    val idCardPlus: ImageView = root.requireViewById(R.id.idCardPlus)
    val idCardImage: ImageView = root.requireViewById(R.id.idCardImage)
    val idCardText: TextView = root.requireViewById(R.id.idCardText)
    val idCardCenter: ImageView = root.requireViewById(R.id.idCardCenter)
    val idCardRemove: ImageView = root.requireViewById(R.id.idCardRemove)
    val idCardNext: View = root.requireViewById(R.id.idCardNext)
    /**
     * Certificate card: remove, text, centre, picture and a next view, with no plus icon of its
     * own.
     */
    val certCardRemove: ImageView = root.requireViewById(R.id.certCardRemove)
    val certCardText: TextView = root.requireViewById(R.id.certCardText)
    val certCardCenter: ImageView = root.requireViewById(R.id.certCardCenter)
    val certCardImage: ImageView = root.requireViewById(R.id.certCardImage)
    val certCardNext: View = root.requireViewById(R.id.certCardNext)
    val studentNoLottie: TextView = root.requireViewById(R.id.studentNoLottie)
    val tvContent: TextView = root.requireViewById(R.id.tvContent)
    val prevButton: Button = root.requireViewById(R.id.prevButton)
    val nextButton: Button = root.requireViewById(R.id.nextButton)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragVerify2Binding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragVerify2Binding(inflater.inflate(R.layout.frag_verify_2, parent, attachToParent))
    }
}
