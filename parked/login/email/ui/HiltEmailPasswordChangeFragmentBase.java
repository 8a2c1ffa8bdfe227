/*
 * Connects the email password change fragment to Hilt. It lazily creates a
 * FragmentComponentManager, wraps the host context in a
 * ViewComponentManager$FragmentContextWrapper, and injects once on attach. Either onAttach
 * overload first ensures the wrapper and then injects, and injected lets only the first one
 * through. h's component is cast to EmailPasswordChangeFragmentInjector, which it must implement.
 * getContext and onGetLayoutInflater return wrapped contexts instead of the host's own.
 */
package login.email.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.login.presentation.email.EmailPasswordChangeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltEmailPasswordChangeFragmentBase extends BaseFragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Null comes back only when the host has no context and contextReady is false. With
        // contextReady true the stored wrapper is returned even after super.getContext becomes
        // null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Assigned only in initContextWrapper, once, alongside the wrapper, from zn.a_2.a of the host
     * context at that time.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltEmailPasswordChangeFragmentBase(final int layoutId) {
        super(layoutId);
    }

    public final void initContextWrapper() {
        // Guarded by the null check, so the first host context is kept for the fragment's life;
        // onAttach(Activity) checks later hosts against it.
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
        // Double-checked locking: the volatile read skips the lock after creation, and the repeat
        // check inside it prevents two managers being built.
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
        // Setting the flag first means a second onAttach overload in the same attach skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            EmailPasswordChangeFragmentInjector injector = (EmailPasswordChangeFragmentInjector) this.h();
            EmailPasswordChangeFragment fragment = (EmailPasswordChangeFragment) this;
            injector.injectEmailPasswordChangeFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater;
        final LayoutInflater layoutInflater = onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper around the inflater is built on every call, so inflated views get a
        // context bound to this fragment.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Becomes false only if a wrapper exists and its activity differs from the attaching one.
        // o0_2.j receives the flag and message before initContextWrapper reuses the old wrapper.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        o0_2.j(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EmailPasswordChangeFragmentInjector injector = (EmailPasswordChangeFragmentInjector) this.h();
            EmailPasswordChangeFragment fragment = (EmailPasswordChangeFragment) this;
            injector.injectEmailPasswordChangeFragment();
        }
    }
}
