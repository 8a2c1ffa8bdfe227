/*
 * Abstract binding for the email verification layout, which has no variables. It only exposes the
 * content container, description text, code edit text with its input layout, and the verify
 * button, and bind wraps an inflated view in EmailVerificationBindingImpl.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortario.qanda.design.textfield.TextInputLayout;

public abstract class EmailVerificationBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final CoordinatorLayout contentContainer;
    public final TextView descriptionText;
    public final EditText verificationCodeEdit;
    public final TextInputLayout verificationCodeEditContainer;
    public final MaterialButton verifyButton;

    public EmailVerificationBinding(Object obj, View view2, CoordinatorLayout coordinatorLayout, TextView textView, EditText editText, TextInputLayout textInputLayout, MaterialButton materialButton) {
        // Zero observed-field slots, since this layout binds no LiveData.
        super(obj, view2, 0);
        this.contentContainer = coordinatorLayout;
        this.descriptionText = textView;
        this.verificationCodeEdit = editText;
        this.verificationCodeEditContainer = textInputLayout;
        this.verifyButton = materialButton;
    }

    public static EmailVerificationBinding bind(View view) {
        // Passes a null DataBindingComponent.
        return new EmailVerificationBindingImpl(null, view);
    }
}
