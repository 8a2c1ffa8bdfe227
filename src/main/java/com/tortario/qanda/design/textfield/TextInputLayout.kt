/*
 * Vertical form field that inflates its own label, input frame, clear, password-toggle and action
 * buttons, helper/error line and timer text, then moves any EditText child it is given into the
 * input frame. XML attributes are applied in init through the public setters, but password masking
 * and the input background only take effect once addView has stored editText, so addView applies
 * them again. Helper and error texts share one line, in which an enabled, non-empty error hides
 * the helper, and the error state also picks the input background. The clear and password-toggle
 * buttons fade in and out through paired animators, each of which takes over from the other's
 * current alpha.
 */
package com.tortario.qanda.design.textfield

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.withStyledAttributes
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.tortario.qandateacher.R
import textinput.TextInputFocusListener
import textinput.TextInputWatcher

class TextInputLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(
    MaterialThemeOverlay.wrap(context, attrs, R.attr.textInputLayoutStyle, 0),
    attrs,
    R.attr.textInputLayoutStyle
) {

    /**
     * Set only in addView when an EditText child arrives; code that touches it directly, such as
     * setPasswordToggleEnabled and the button click handlers, needs that to have happened first.
     */
    lateinit var editText: EditText
        private set

    private var helperTextEnabled = false

    private var helperText: CharSequence? = null

    private var errorTextEnabled = false

    private var errorText: CharSequence? = null

    /** 삭제 버튼 대체 클릭 리스너..  */
    private var clearButtonListener: OnClickListener? = null

    private val label: TextView

    private val editContainer: View

    /** [EditText]가 들어가는 곳. */
    private val editTextContainer: FrameLayout

    /** 텍스트 삭제 버튼. */
    private val clearTextButton: CheckableImageButton

    /** 비밀번호 보이기 버튼. */
    private val passwordToggleButton: CheckableImageButton

    /** 액션 버튼. */
    private val actionButton: Button

    private val helperContainer: View

    private val helperTextView: TextView

    private val errorTextView: TextView

    private val timerText: TextView

    /** 비밀번호 토글 버튼 표시 여부. */
    private var passwordToggleEnabled = false

    private val clearTextShowAnimator: ObjectAnimator
    private val clearTextHideAnimator: ObjectAnimator
    private val passwordShowAnimator: ObjectAnimator
    private val passwordHideAnimator: ObjectAnimator

    init {
        orientation = VERTICAL
        inflate(getContext(), R.layout.qds_text_input_layout, this)

        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        label = findViewById<TextView>(R.id.label_text)!!
        editContainer = findViewById<View>(R.id.edit_container)!!
        editTextContainer = findViewById<FrameLayout>(R.id.edit_text_container)!!
        clearTextButton = findViewById<CheckableImageButton>(R.id.clear_text_button)!!
        passwordToggleButton = findViewById<CheckableImageButton>(R.id.password_toggle_button)!!
        actionButton = findViewById<Button>(R.id.action_button)!!
        helperContainer = findViewById<View>(R.id.helper_container)!!
        helperTextView = findViewById<TextView>(R.id.helper_text)!!
        errorTextView = findViewById<TextView>(R.id.error_text)!!
        timerText = findViewById<TextView>(R.id.timer_text)!!

        clearTextButton.setOnClickListener {
            // onClick returns Unit, so the elvis branch runs only when no listener is set: a
            // custom listener replaces the default clearing rather than adding to it.
            clearButtonListener?.onClick(it) ?: editText.text?.clear()
        }

        passwordToggleButton.setOnClickListener {
            // A null transformation method means the text is shown, so a click masks it; isChecked
            // is true exactly while the text is readable.
            if (editText.transformationMethod == null) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordToggleButton.isChecked = false
            } else {
                editText.transformationMethod = null
                passwordToggleButton.isChecked = true
            }
        }

        getContext().withStyledAttributes(attrs, R.styleable.TextInputLayout) {
            // Order matters: setHelperText clears errorText, so the error text is applied after
            // the helper text and survives. The background update in each setter returns early
            // here because editText is not set yet.
            setLabel(getText(R.styleable.TextInputLayout_label))
            // Only stored here; setPasswordToggleEnabled needs editText, so it runs from addView
            // instead.
            passwordToggleEnabled = getBoolean(R.styleable.TextInputLayout_passwordToggleVisible, false)
            setActionButtonEnabled(getBoolean(R.styleable.TextInputLayout_actionButton, false))
            setActionButtonTitle(getText(R.styleable.TextInputLayout_actionButtonTitle))
            setHelperTextEnabled(getBoolean(R.styleable.TextInputLayout_helperTextEnabled, false))
            setHelperText(getText(R.styleable.TextInputLayout_helperText))
            setErrorTextEnabled(getBoolean(R.styleable.TextInputLayout_errorTextEnabled, false))
            setErrorText(getText(R.styleable.TextInputLayout_errorText))
        }

        // Show animators make their button visible on start, and hide animators set it GONE on
        // end. Android also calls onAnimationEnd on cancel, so a cancelled hide sets GONE just
        // before the show's start listener sets VISIBLE again.
        clearTextShowAnimator = ObjectAnimator.ofFloat(clearTextButton, "alpha", 0f, 1f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    clearTextButton.visibility = View.VISIBLE
                }
            })
        }

        clearTextHideAnimator = ObjectAnimator.ofFloat(clearTextButton, "alpha", 1f, 0f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    clearTextButton.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }

        passwordShowAnimator = ObjectAnimator.ofFloat(passwordToggleButton, "alpha", 0f, 1f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    passwordToggleButton.visibility = View.VISIBLE
                }
            })
        }

        passwordHideAnimator = ObjectAnimator.ofFloat(passwordToggleButton, "alpha", 1f, 0f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    passwordToggleButton.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    /**
     * Cancels the opposite fade and starts the requested one at the play time that matches the
     * current alpha, so a reversal carries on from wherever the button is.
     */
    fun animateClearButton(visible: Boolean) {
        if (visible) {
            if (clearTextHideAnimator.isRunning) {
                clearTextHideAnimator.cancel()
            }
            // Skips the fade when the button is already fully shown or a show is already running.
            if (!clearTextShowAnimator.isRunning &&
                (clearTextButton.visibility != View.VISIBLE || clearTextButton.alpha != 1f)) {
                // E.g. alpha 0.4 seeks to 60 ms, leaving 90 ms to reach 1.
                clearTextShowAnimator.currentPlayTime = (150 * clearTextButton.alpha).toLong()
                clearTextShowAnimator.start()
            }
        } else {
            if (clearTextShowAnimator.isRunning) {
                clearTextShowAnimator.cancel()
            }
            // Hiding only runs for a visible button; at alpha 0.4 the seek is 150 × 0.6 = 90 ms,
            // so the fade continues down from 0.4.
            if (!clearTextHideAnimator.isRunning && clearTextButton.visibility == View.VISIBLE) {
                clearTextHideAnimator.currentPlayTime = (150 * (1 - clearTextButton.alpha)).toLong()
                clearTextHideAnimator.start()
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            // The EditText goes into the input frame, not into this LinearLayout, and its layout
            // params are copied into FrameLayout params.
            editTextContainer.addView(child, FrameLayout.LayoutParams(params))
            editText = child.apply {
                onFocusChangeListener = TextInputFocusListener(this@TextInputLayout)
                addTextChangedListener(TextInputWatcher(this@TextInputLayout, this))
            }
            // Applies the toggle state read from XML now that editText exists.
            setPasswordToggleEnabled(passwordToggleEnabled)
            // An EditText added to a layout that is already disabled is disabled too.
            if (!isEnabled) {
                editText.setEnabled(false)
            }
            updateEditTextBackground()
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Sets isEnabled on every descendant, depth-first; when password toggling is on, the toggle
     * button is also faded in or out instead of only being switched.
     */
    private fun setChildrenEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i).apply {
                isEnabled = enabled
            }

            if (passwordToggleEnabled && child == passwordToggleButton) {
                if (enabled && passwordToggleEnabled) {
                    if (passwordHideAnimator.isRunning) {
                        passwordHideAnimator.cancel()
                    }

                    if (!passwordShowAnimator.isRunning) {
                        // A visible button only animates if it is not fully opaque; a hidden one
                        // always fades in from its current alpha.
                        if (passwordToggleButton.visibility == View.VISIBLE) {
                            if (passwordToggleButton.alpha != 1f) {
                                passwordShowAnimator.currentPlayTime = (150 * passwordToggleButton.alpha).toLong()
                                passwordShowAnimator.start()
                            }
                        } else {
                            passwordShowAnimator.currentPlayTime = (150 * passwordToggleButton.alpha).toLong()
                            passwordShowAnimator.start()
                        }
                    }
                } else if (passwordToggleEnabled) {
                    if (passwordShowAnimator.isRunning) {
                        passwordShowAnimator.cancel()
                    }

                    if (!passwordHideAnimator.isRunning) {
                        // Only a visible button is faded out.
                        if (passwordToggleButton.visibility == View.VISIBLE) {
                            passwordHideAnimator.currentPlayTime = (150 * (1f - passwordToggleButton.alpha)).toLong()
                            passwordHideAnimator.start()
                        }
                    }
                }
            }

            if (child is ViewGroup) {
                setChildrenEnabled(child, enabled)
            }
        }
    }

    private fun updateEditTextBackground() {
        if (!::editText.isInitialized) {
            return
        }

        // The error background is used only when error text is enabled and non-blank.
        // Whitespace-only error text shows the error view, since setErrorText checks isNotEmpty,
        // but keeps the normal background.
        val backgroundId: Int = if (
            (errorTextEnabled).not() ||
            errorText.isNullOrBlank()
        ) {
            R.drawable.edit_text_background
        } else {
            R.drawable.edit_text_error_background
        }

        editContainer.setBackgroundResource(backgroundId)
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        if (enabled) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
    }

    fun setActionButtonListener(listener: OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    fun setActionButtonTitle(title: CharSequence?) {
        actionButton.text = title
    }

    fun setActionButtonTitle(@StringRes id: Int) {
        // Resource id 0 clears the title.
        setActionButtonTitle(if (id != 0) resources.getText(id) else null)
    }

    fun setClearButtonListener(onClickListener: OnClickListener) {
        clearButtonListener = onClickListener
    }

    override fun setEnabled(enabled: Boolean) {
        // Children are switched before this view itself.
        setChildrenEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    /**
     * 에러 텍스트 설정.
     *
     * @param errorText 에러 텍스트
     */
    fun setErrorText(errorText: CharSequence?) {
        this.errorText = errorText
        errorTextView.text = errorText

        // An enabled, non-empty error replaces the helper text; otherwise the helper comes back if
        // it is enabled and non-empty.
        if (errorTextEnabled && errorText != null && errorText.isNotEmpty()) {
            errorTextView.visibility = View.VISIBLE
            helperTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.GONE
            helperTextView.visibility =
                if (helperTextEnabled && helperText != null && (helperText?.length ?: 0) > 0) View.VISIBLE else View.GONE
        }

        updateEditTextBackground()
    }

    /**
     * 에러 텍스트 활성화 여부를 설정합니다.
     *
     * @param enabled 활성화 여부
     */
    fun setErrorTextEnabled(enabled: Boolean) {
        errorTextEnabled = enabled
        // The shared line stays visible while either kind of text is enabled.
        helperContainer.visibility = if (enabled || helperTextEnabled) View.VISIBLE else View.GONE
        errorTextView.visibility =
            if (enabled && errorText != null && errorText?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        helperTextView.visibility =
            if (helperTextEnabled && errorTextView.visibility == View.INVISIBLE) View.VISIBLE else View.GONE
        updateEditTextBackground()
    }

    /**
     * 도움말 텍스트를 설정합니다.
     *
     * @param helperText 도움말 텍스트
     */
    fun setHelperText(helperText: CharSequence?) {
        this.helperText = helperText
        helperTextView.text = helperText
        // Shows the helper whenever the text is non-empty, whether or not helperTextEnabled is
        // set.
        helperTextView.visibility = if (helperText != null && helperText.isNotEmpty()) View.VISIBLE else View.GONE
        errorTextView.visibility = View.GONE

        // Setting helper text drops any stored error, so the background update below falls back to
        // the normal background; errorTextView keeps its old text while hidden.
        errorText = null
        updateEditTextBackground()
    }

    fun setHelperTextEnabled(enabled: Boolean) {
        helperTextEnabled = enabled
        helperContainer.visibility = if (enabled || errorTextEnabled) View.VISIBLE else View.GONE
        // A visible error takes precedence over the helper.
        helperTextView.visibility =
            if (enabled && errorTextView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        updateEditTextBackground()
    }

    fun setLabel(text: CharSequence?) {
        if (text != null) {
            label.visibility = View.VISIBLE
            label.text = text
        } else {
            label.visibility = View.GONE
            label.text = ""
        }
    }

    fun setPasswordToggleEnabled(enabled: Boolean) {
        passwordToggleEnabled = enabled
        // The button is shown only while the layout itself is enabled as well.
        passwordToggleButton.visibility = if (enabled && isEnabled) View.VISIBLE else View.GONE
        val transformationMethod = if (enabled) {
            PasswordTransformationMethod.getInstance()
        } else {
            null
        }
        editText.transformationMethod = transformationMethod
        // Checked means the text is unmasked, matching the click handler in init.
        passwordToggleButton.isChecked = editText.transformationMethod !is PasswordTransformationMethod
    }

    fun setTimerText(text: String) {
        // Setting text always reveals the timer; setTimerTextVisible(false) hides it again.
        timerText.visibility = View.VISIBLE
        timerText.text = text
    }

    fun setTimerTextVisible(visible: Boolean) {
        timerText.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
