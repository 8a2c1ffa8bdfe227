/*
 * Declares the no-argument injection call for the email login fragment's component.
 */
package login.email.ui;

public interface EmailLoginFragmentInjector {
  void injectEmailLoginFragment();
}
