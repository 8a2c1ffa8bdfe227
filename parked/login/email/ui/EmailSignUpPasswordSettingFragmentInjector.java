/*
 * Declares the call that injects members into the sign-up password-setting fragment it is given.
 */
package login.email.ui;

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingFragment;

public interface EmailSignUpPasswordSettingFragmentInjector {
  void injectEmailSignUpPasswordSettingFragment(EmailSignUpPasswordSettingFragment fragment);
}
