/*
 * Declares the no-argument injection call for the sign-up check fragment's component.
 */
package login.email.ui;

public interface EmailSignUpCheckFragmentInjector {
  void injectEmailSignUpCheckFragment();
}
