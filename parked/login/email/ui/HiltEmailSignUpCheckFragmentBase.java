/*
 * Wires the email sign-up check fragment into Hilt. A FragmentComponentManager is created on first
 * use of h, and the host context is wrapped in a ViewComponentManager$FragmentContextWrapper.
 * Injection happens on attach from whichever onAttach overload runs first; injected blocks the
 * second. The component is cast to EmailSignUpCheckFragmentInjector, so it has to implement it.
 * getContext and onGetLayoutInflater give out wrapped contexts rather than the raw host.
 */
package login.email.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.login.presentation.email.EmailSignUpCheckFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltEmailSignUpCheckFragmentBase extends BaseFragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Returns null just when super.getContext is null and contextReady is false. Otherwise it
        // returns the wrapper, creating it first if a host context is present.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Written only by initContextWrapper, once, from zn.a_2.a of the context the wrapper was built
     * on.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltEmailSignUpCheckFragmentBase(final int layoutId) {
        super(layoutId);
    }

    public final void initContextWrapper() {
        // Creates the wrapper only the first time; later calls keep the original host, which
        // onAttach(Activity) verifies.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextReady = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        // Double-checked locking: the volatile field makes the finished manager visible without
        // locking, and the second check keeps it unique.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The flag goes up before injection, so a repeated or overlapping attach does not inject
        // twice.
        if (!this.injected) {
            this.injected = true;
            EmailSignUpCheckFragmentInjector injector = (EmailSignUpCheckFragmentInjector) this.h();
            EmailSignUpCheckFragment fragment = (EmailSignUpCheckFragment) this;
            injector.injectEmailSignUpCheckFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater;
        final LayoutInflater layoutInflater = onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Builds a new wrapper around the inflater on every call; views inflated through it see
        // this fragment's wrapped context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // The flag drops to false only when a previous wrapper resolves to a different activity.
        // The result and message go to o0_2.j, then the existing wrapper is kept.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        o0_2.j(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EmailSignUpCheckFragmentInjector injector = (EmailSignUpCheckFragmentInjector) this.h();
            EmailSignUpCheckFragment fragment = (EmailSignUpCheckFragment) this;
            injector.injectEmailSignUpCheckFragment();
        }
    }
}
