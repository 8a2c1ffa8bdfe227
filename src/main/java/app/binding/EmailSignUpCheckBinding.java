/*
 * Abstract binding for the sign-up email-check layout. It holds the four views the layout exposes
 * and the view model variable, and bind creates the concrete EmailSignUpCheckBindingImpl over an
 * inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tortario.login.presentation.email.EmailSignUpCheckViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;

public abstract class EmailSignUpCheckBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Set through setViewModel, and read by the implementation's text watcher and executeBindings.
     */
    public EmailSignUpCheckViewModel viewModel;
    public final TextView descriptionText;
    public final Button emailCheckButton;
    public final EditText emailEdit;
    public final TextInputLayout emailEditContainer;

    public EmailSignUpCheckBinding(Object obj, View view, TextView descriptionText, Button emailCheckButton, EditText emailEdit, TextInputLayout emailEditContainer) {
        // The 1 reserves one observed-field slot in ViewDataBinding, used for the email LiveData.
        super(obj, view, 1);
        this.descriptionText = descriptionText;
        this.emailCheckButton = emailCheckButton;
        this.emailEdit = emailEdit;
        this.emailEditContainer = emailEditContainer;
    }

    public abstract void setViewModel(EmailSignUpCheckViewModel emailSignUpCheckViewModel);

    public static EmailSignUpCheckBinding bind(View view) {
        // Passes a null DataBindingComponent.
        return new EmailSignUpCheckBindingImpl(null, view);
    }
}
