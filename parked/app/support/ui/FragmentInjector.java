/*
 * Receives the SupportFragment that SupportBaseFragment passes from onAttach for injection.
 */
package app.support.ui;

import com.tortario.qandateacher.support.presentation.support.SupportFragment;

public interface FragmentInjector {
    void injectFragment(SupportFragment f);
}
