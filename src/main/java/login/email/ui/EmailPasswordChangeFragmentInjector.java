/*
 * Declares the no-argument injection call for the password change fragment's component.
 */
package login.email.ui;

public interface EmailPasswordChangeFragmentInjector {
  void injectEmailPasswordChangeFragment();
}
