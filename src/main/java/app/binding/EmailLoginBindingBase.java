/*
 * Abstract data binding for an email login form. It exposes the form's views as final fields and
 * holds the view model that EmailLoginBindingImpl observes. The superclass is told that two local
 * fields are watched, which matches the email and password LiveData slots the implementation
 * registers. bind wraps an already inflated view with no binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.tortario.login.presentation.email.EmailLoginViewModel;
import com.tortario.qandateacher.R;

public abstract class EmailLoginBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final CoordinatorLayout rootLayout;

  public final EditText emailEdit;

  public final TextView forgotPasswordButton;

  public final Button loginButton;

  public final EditText passwordEdit;

  public final TextView signUpButton;

  public EmailLoginViewModel mViewModel;

  public EmailLoginBindingBase(Object _bindingComponent, View _root,
      CoordinatorLayout rootLayout, EditText emailEdit, TextView forgotPasswordButton,
      Button loginButton, EditText passwordEdit, TextView signUpButton) {
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.emailEdit = emailEdit;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.signUpButton = signUpButton;
  }

  /**
   * EmailLoginBindingImpl stores the model, marks bit 0x4 dirty, notifies property 5 and requests
   * a rebind.
   */
  public abstract void setViewModel(EmailLoginViewModel viewModel);

  public static EmailLoginBindingBase bind(View view) {
    return new EmailLoginBindingImpl(null, view);
  }
}
