/*
 * Hooks the email sign-up password-setting fragment into Hilt. It lazily creates a
 * FragmentComponentManager and wraps the host context in a
 * ViewComponentManager$FragmentContextWrapper. On attach, whichever onAttach overload runs first
 * injects the fragment through EmailSignUpPasswordSettingFragmentInjector, passing itself. The
 * component must implement that interface for the cast to succeed. getContext and
 * onGetLayoutInflater hand out wrapped contexts.
 */
package login.email.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltEmailSignUpPasswordSettingFragmentBase extends BaseFragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Gives null only when there is no host context and contextReady is false. A stored
        // wrapper with contextReady true outlives the host context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Set once by initContextWrapper from zn.a_2.a, at the same moment the wrapper is created.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltEmailSignUpPasswordSettingFragmentBase(final int layoutId) {
        super(layoutId);
    }

    public final void initContextWrapper() {
        // The null guard means the first host context wins; onAttach(Activity) compares new hosts
        // with it.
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
        // Double-checked locking on componentLock: the volatile field skips locking after creation
        // and the inner check prevents a duplicate manager.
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
        if (!this.injected) {
            // The flag is set before the injector call, so only the first onAttach overload
            // injects.
            this.injected = true;
            ((EmailSignUpPasswordSettingFragmentInjector) this.h()).injectEmailSignUpPasswordSettingFragment((EmailSignUpPasswordSettingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater;
        final LayoutInflater layoutInflater = onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call wraps the inflater freshly, giving inflated views a context tied to this
        // fragment.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // False only if an earlier wrapper belongs to a different activity than the attaching one.
        // The value and message are handed to o0_2.j before the wrapper is reused.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        o0_2.j(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((EmailSignUpPasswordSettingFragmentInjector) this.h()).injectEmailSignUpPasswordSettingFragment((EmailSignUpPasswordSettingFragment) this);
        }
    }
}
