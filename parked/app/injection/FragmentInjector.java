/*
 * Interface the component implements to inject dependencies into a LoginSMSFragment.
 */
package app.injection;

import com.tortario.login.presentation.sms.LoginSMSFragment;

public interface FragmentInjector {
    void injectFragment(LoginSMSFragment fragment);
}
