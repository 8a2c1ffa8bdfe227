/*
 * Base for the feedback fragment that inflates R.layout.frag_feedback and ties dependency
 * injection to the fragment lifecycle. A component manager is created lazily under a lock and
 * reached through h(). Either onAttach overload builds a context wrapper around the host context
 * and, on the first attach only, casts h() to FragmentInjector and injects the concrete
 * FeedbackFragment. getContext returns that wrapper instead of the raw context, and
 * onGetLayoutInflater clones the inflater onto a fresh wrapper.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import com.tortario.qandateacher.R;

import baseapp.presentation.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

public abstract class FeedbackFragmentBase extends BaseFragment implements eo.b_2 {
    /**
     * Volatile so the unlocked first null check in h() sees a manager fully published by another
     * thread.
     */
    public volatile f_2 componentManager;
    /**
     * Recorded from zn.a_2.a only when the wrapper is first built; while it is true, getContext
     * keeps returning the wrapper even after the host context becomes null.
     */
    public boolean contextInitialized;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public final Object lock;
    /**
     * Never reset, so with both onAttach overloads sharing it, inject runs at most once per
     * instance.
     */
    public boolean injected;

    public FeedbackFragmentBase() {
        super(R.layout.frag_feedback);
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        // The outer check skips the lock once a manager exists; the inner check stops two threads
        // that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextInitialized = zn.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, the host context is null and the flag is still false, so null is returned
        // rather than wrapping a null context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Set before inject so any later attach skips injection; the cast fails unless the runtime
        // class is FeedbackFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) h()).inject((FeedbackFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built on every call, separate from the cached contextWrapper.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or when f_2.b of the existing wrapper is
        // this same activity; the message ties a mismatch to a retained fragment attached again.
        o0_2.j(this.contextWrapper == null || f_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) h()).inject((FeedbackFragment) this);
        }
    }
}
