/*
 * Binds the email verification fragment to Hilt. h builds a FragmentComponentManager on demand,
 * and the host context is wrapped in a ViewComponentManager$FragmentContextWrapper. Both onAttach
 * overloads ensure the wrapper and attempt injection, and injected lets only the first succeed.
 * The component is cast to EmailVerificationFragmentInjector, so it must implement it. getContext
 * and onGetLayoutInflater expose wrapped contexts rather than the host's.
 */
package login.email.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.login.presentation.email.EmailVerificationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltEmailVerificationFragmentBase extends BaseFragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Null results only when the host context is null and contextReady is false. A wrapper
        // with contextReady true is still returned after detach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Only initContextWrapper writes it, once, from zn.a_2.a of the host context at wrapper
     * creation.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltEmailVerificationFragmentBase(final int layoutId) {
        super(layoutId);
    }

    public final void initContextWrapper() {
        // Runs once per fragment instance, so the wrapper keeps its first host; onAttach(Activity)
        // checks later hosts against it.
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
        // Double-checked locking: the volatile field publishes the manager to other threads, and
        // the locked recheck keeps it single.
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
        // Raising the flag before injecting keeps the second onAttach overload from injecting
        // again.
        if (!this.injected) {
            this.injected = true;
            EmailVerificationFragmentInjector injector = (EmailVerificationFragmentInjector) this.h();
            EmailVerificationFragment fragment = (EmailVerificationFragment) this;
            injector.injectEmailVerificationFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater;
        final LayoutInflater layoutInflater = onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater anew on each call, so views inflated for this fragment get a context
        // linked to it.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Turns false only when an existing wrapper maps to a different activity. o0_2.j is given
        // the result and message before the wrapper is reused.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        o0_2.j(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EmailVerificationFragmentInjector injector = (EmailVerificationFragmentInjector) this.h();
            EmailVerificationFragment fragment = (EmailVerificationFragment) this;
            injector.injectEmailVerificationFragment();
        }
    }
}
