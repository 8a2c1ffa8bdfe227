/*
 * Abstract binding for the sign-up password layout. It exposes the confirm button, both password
 * edit texts and the confirm field's input layout, holds the email and view model variables, and
 * bind builds EmailSignUpPasswordSettingBindingImpl over a view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;

public abstract class EmailSignUpPasswordSettingBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Set through setEmail and read when the confirm button is clicked.
     */
    public String mEmail;
    public EmailSignUpPasswordSettingViewModel mViewModel;
    public final Button confirmButton;
    public final EditText passwordConfirmEdit;
    public final TextInputLayout passwordConfirmEditContainer;
    public final EditText passwordEdit;

    public EmailSignUpPasswordSettingBinding(Object obj, View view, Button button, EditText editText, TextInputLayout textInputLayout, EditText editText2) {
        // Two observed-field slots, used for the password and password-confirm LiveData.
        super(obj, view, 2);
        this.confirmButton = button;
        this.passwordConfirmEdit = editText;
        this.passwordConfirmEditContainer = textInputLayout;
        // Parameter order matters: the first EditText is the confirm field and the last one is the
        // password field.
        this.passwordEdit = editText2;
    }

    public abstract void setEmail(String str);

    public abstract void setViewModel(EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel);

    public static EmailSignUpPasswordSettingBinding bind(View view) {
        // Uses no DataBindingComponent.
        return new EmailSignUpPasswordSettingBindingImpl(null, view);
    }
}
