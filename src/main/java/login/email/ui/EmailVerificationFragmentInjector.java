/*
 * Declares the no-argument injection call for the verification fragment's component.
 */
package login.email.ui;

public interface EmailVerificationFragmentInjector {
  void injectEmailVerificationFragment();
}
