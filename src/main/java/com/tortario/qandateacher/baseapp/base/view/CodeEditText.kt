/*
 * Six-box code entry view. It inflates a layout holding six EditTexts, keeps them in order in
 * editTexts, and registers itself as the text, key and focus listener on each one. focusedIndex is
 * the shared state: onFocusChange sets it from the focused field's id, afterTextChanged uses it to
 * jump forward after a character is typed, and onKey uses it to jump back on delete. When the
 * joined text of all fields reaches size characters, callback.onCodeComplete fires. callback must
 * therefore be assigned before the user types or presses delete.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tortario.qandateacher.R

class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    TextWatcher,
    View.OnKeyListener,
    View.OnFocusChangeListener {

    /**
     * Host hooks: one fires when the joined code reaches full length, the other on each delete key
     * press.
     */
    interface CodeEditCallback {
        fun onCodeComplete()
        fun onBackspace()
    }

    companion object {
        /**
         * Number of fields; afterTextChanged compares both the last index and the code length
         * against it.
         */
        const val size: Int = 6
    }

    private var focusedIndex = 0
    /**
     * Must stay declared above init. Property initializers and init blocks run in source order, so
     * moving it below would leave the list unset when init adds to it.
     */
    var editTexts: ArrayList<EditText> = arrayListOf()

    init {
        // Inflated without attaching, then added explicitly as the single child of this
        // ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_code_view, this, false)
        addView(view)

        // Looks up a required code field, failing like a generated view binding
        fun findCode(id: Int): EditText =
            ViewBindings.findChildViewById<EditText>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id))

        // Fields are added in c0 to c5 order, so a list index matches the index onFocusChange
        // assigns for the same id. Select-all on focus lets a newly typed character replace the
        // old one.
        findCode(R.id.c0).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            firstEditText = it
        }

        findCode(R.id.c1).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            secondEditText = it
        }

        findCode(R.id.c2).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            thirdEditText = it
        }

        findCode(R.id.c3).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            fourthEditText = it
        }

        findCode(R.id.c4).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            fifthEditText = it
        }

        findCode(R.id.c5).let {
            editTexts.add(it)
            it.setSelectAllOnFocus(true)
            sixthEditText = it
        }

        (view as ConstraintLayout).isFocusableInTouchMode = true
        // Every field shares this object as its listener, so the handlers below tell fields apart
        // only through focusedIndex or the view id.
        editTexts.forEach {
            it.addTextChangedListener(this)
            it.onFocusChangeListener = this
            it.setOnKeyListener(this)
        }
    }

    lateinit var firstEditText: EditText
    lateinit var secondEditText: EditText
    lateinit var thirdEditText: EditText
    lateinit var fourthEditText: EditText
    lateinit var fifthEditText: EditText
    lateinit var sixthEditText: EditText
    lateinit var callback: CodeEditCallback

    /**
     * Assumes focusedIndex is the field just edited. Any non-empty result moves focus one field
     * right, except from the last field; clearing a field moves nothing. The completion check runs
     * on every change, so editing any field while the code is full reports completion again.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            if (focusedIndex != size - 1)
                editTexts[focusedIndex + 1].requestFocus()

        }
        if (getCode().length == size) {
            callback.onCodeComplete()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Concatenates the fields in order, e.g. 1,2,3,4,5,6 gives "123456". Empty fields contribute
     * nothing, so the length counts characters, not boxes.
     */
    fun getCode(): String {
        return "" +
                firstEditText.text +
                secondEditText.text +
                thirdEditText.text +
                fourthEditText.text +
                fifthEditText.text +
                sixthEditText.text
    }

    /**
     * hasFocus is not checked, so both the field losing focus and the one gaining it set
     * focusedIndex; the index ends on whichever reports last.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.c0 -> {
                focusedIndex = 0
            }
            R.id.c1 -> {
                focusedIndex = 1
            }
            R.id.c2 -> {
                focusedIndex = 2
            }
            R.id.c3 -> {
                focusedIndex = 3
            }
            R.id.c4 -> {
                focusedIndex = 4
            }
            R.id.c5 -> {
                focusedIndex = 5
            }
        }

        // Restyles every field on each focus event. The indexed field gets the focused drawable
        // and has its text selected, so the next character overwrites it.
        editTexts.forEachIndexed { index, editText ->
            if (index == focusedIndex) {
                editText.selectAll()
                editText.background = ContextCompat.getDrawable(context, R.drawable.code_focus)
            } else {
                editText.background = ContextCompat.getDrawable(context, R.drawable.code_not_focus)
            }
        }
    }


    /**
     * Acts only on the key-down delete event, so one press moves focus once: back one field unless
     * already on the first, then the host is notified. Returning false lets the EditText's default
     * key handling still run.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (focusedIndex != 0) {
                editTexts[focusedIndex - 1].requestFocus()
            }
            callback.onBackspace()
        }
        return false
    }
}
