/*
 * Text view that fades its text in over 500 ms each time the text is set.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class QandaTextView(context: Context, attributeSet: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(context, attributeSet) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Reset to transparent first, so every text change restarts the fade.
        alpha = 0f
        super.setText(text, type)
        animate().alpha(1f).setDuration(500).start()
    }
}
