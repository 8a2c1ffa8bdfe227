/*
 * Base fragment that passes the frag_support layout to its superclass and hands out a
 * FragmentContextWrapper in place of the host context. It clones layout inflaters around such a
 * wrapper and injects itself on attach. Both onAttach overloads build the wrapper before injecting
 * and share the injected flag, so only the first of them calls injectFragment. The component
 * manager behind h() is created on first use under a lock.
 */
package app.support.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.ViewModelProvider;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

import baseapp.presentation.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SupportBaseFragment extends BaseFragment implements eo.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public SupportBaseFragment() {
       super(R.layout.frag_support);
    }

    @Override
    public final Context getContext() {
        // Before attach, with no host context and contextReady still false, this returns null
        // rather than wrapping a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.h();
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once, and contextReady is set from zn.a_2.a on the host context at
        // that moment and not updated afterwards.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextReady = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).injectFragment((SupportFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a new wrapper, so views inflated for this fragment get the
        // wrapper as their context instead of the bare inflater context.
        return cloned.cloneInContext(new ViewComponentManager.FragmentContextWrapper(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Checked before ensureContextWrapper, which would leave an existing wrapper untouched; on
        // first attach contextWrapper is still null, so the condition passes.
        o0_2.j(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) h()).injectFragment((SupportFragment) this);
        }
    }
}
