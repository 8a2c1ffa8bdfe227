/*
 * Base fragment for the SMS login layout that wraps its context and injects itself once on attach.
 * Both onAttach overloads first build the context wrapper, then inject through h(). h() creates
 * the fragment component manager lazily under componentLock. The Activity overload also compares
 * the activity inside an existing wrapper with the one it is given and passes that result to
 * o0_2.j. getContext and onGetLayoutInflater hand out contexts wrapped with this fragment instead
 * of the raw base context.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.c1_2;

import baseapp.presentation.BaseFragment;

import com.tortario.login.presentation.sms.LoginSMSFragment;
import com.tortario.qandateacher.R;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class InjectableFragment extends BaseFragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Computed once from the base context by zn.a_2.a. When true, getContext still returns the
     * wrapper after super.getContext() has become null.
     */
    public boolean disableContextFix;
    /**
     * Shared by both onAttach overloads, so whichever runs first injects and the other skips.
     */
    public boolean injected = false;

    public InjectableFragment() {
        // The layout is fixed to frag_login_sms for every subclass.
        super(R.layout.frag_login_sms);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).injectFragment((LoginSMSFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager$FragmentContextWrapper wrappedActivity = contextWrapper;
        boolean attachedToSameActivity;
        // With no wrapper yet there is nothing to compare, so the attach counts as the same
        // activity.
        if (wrappedActivity != null) {
            Activity unwrappedActivity =
                    dagger.hilt.android.internal.managers.f_2.b(wrappedActivity);
            attachedToSameActivity = unwrappedActivity == activity;
        } else {
            attachedToSameActivity = true;
        }
        o0_2.j(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).injectFragment((LoginSMSFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around the inflater and this fragment, so views
        // inflated through it get that wrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach, null is returned unless disableContextFix was set on an
        // earlier call.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    public void initializeContextWrapper() {
        // The wrapper and disableContextFix are set together only once. Later calls return without
        // reading the base context again.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            disableContextFix = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object h() {
        // Double-checked locking: the volatile field is tested without the lock, then tested again
        // inside it, so only one manager is ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.h();
    }

    @Override
    public final c1_2.b_2 getDefaultViewModelProviderFactory() {
        return bo.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
