/*
 * Declares the call that injects members into a given email login activity.
 */
package login.email.ui;

import com.tortario.login.presentation.email.EmailLoginActivity;

public interface EmailLoginActivityInjector {
  void injectEmailLoginActivity(EmailLoginActivity activity);
}
