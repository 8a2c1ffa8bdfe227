/*
 * Binds frag_verify_3's views: navigation buttons, a profile picture with its remove and change
 * controls, nickname and intro fields, and an e-mail field. The e-mail part also covers a code
 * that is sent, entered, checked and resent. Construction runs requireViewById for every field and
 * throws IllegalArgumentException for an absent id. bind wraps an existing view, and inflate
 * creates one first.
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
import com.tortario.qandateacher.baseapp.base.view.CEditText

/** The views of layout frag_verify_3. */
class FragVerify3Binding(private val root: View) : ViewBinding {
    val step3PrevButton: View = root.requireViewById(R.id.step3PrevButton)
    val backButton: View = root.requireViewById(R.id.backButton)
    val step3ProfileImage: ImageView = root.requireViewById(R.id.step3ProfileImage)
    val step3ProfileRemove: View = root.requireViewById(R.id.step3ProfileRemove)
    val step3profileCenter: View = root.requireViewById(R.id.step3profileCenter)
    val step3ChangeProfile: TextView = root.requireViewById(R.id.step3ChangeProfile)
    val step3FinishButton: Button = root.requireViewById(R.id.step3FinishButton)
    /**
     * CEditText is the app's own text field class, and the nickname and intro fields must use it.
     * The e-mail and code inputs are plain EditText.
     */
    val step3NicknameEdit: CEditText = root.requireViewById(R.id.step3NicknameEdit)
    val nicknameMessage: TextView = root.requireViewById(R.id.nicknameMessage)
    val step3IntroEdit: CEditText = root.requireViewById(R.id.step3IntroEdit)
    val step3EmailEdit: EditText = root.requireViewById(R.id.step3EmailEdit)
    val step3Email: View = root.requireViewById(R.id.step3Email)
    val step3EmailError: TextView = root.requireViewById(R.id.step3EmailError)
    val certSendButton: Button = root.requireViewById(R.id.certSendButton)
    val step3CertButton: View = root.requireViewById(R.id.step3CertButton)
    /**
     * The code entry views here are only found, not shown or hidden. Their visibility is left to
     * the layout and to the binding's user.
     */
    val step3CertContainer: View = root.requireViewById(R.id.step3CertContainer)
    val step3CertTitle: TextView = root.requireViewById(R.id.step3CertTitle)
    val step3CertInput: EditText = root.requireViewById(R.id.step3CertInput)
    val step3CertCheck: View = root.requireViewById(R.id.step3CertCheck)
    val step3CertError: TextView = root.requireViewById(R.id.step3CertError)
    val step3CertResend: TextView = root.requireViewById(R.id.step3CertResend)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragVerify3Binding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragVerify3Binding(inflater.inflate(R.layout.frag_verify_3, parent, attachToParent))
    }
}
