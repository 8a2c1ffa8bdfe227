/*
 * Fragment base that lazily builds a Hilt fragment component and injects itself once when
 * attached. Both onAttach overloads first create the context wrapper and then inject through h(),
 * guarded by the injected flag, so whichever runs first does the work. getContext hands out the
 * wrapper instead of the plain host context, and onGetLayoutInflater hands out an inflater bound
 * to a new wrapper.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.qandateacher.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class CouponDetailFragmentBase extends BaseFragment implements eo.b_2 {

    /**
     * Volatile so that the double-checked creation in h() publishes a fully built manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    /**
     * Set from the host context when the wrapper is built, so getContext can still return the
     * wrapper after super.getContext() becomes null.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CouponDetailFragmentBase() {
        super(R.layout.frag_shop_coupon_detail);
    }

    @Nullable
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) return null;
        else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final @NonNull
    Object h() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only on the first call; later calls leave both the wrapper and
     * contextReady unchanged.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextReady = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast below means only a ShopCouponDetailFragment subclass can be injected; any other
        // subclass fails with ClassCastException here.
        if (!injected) {
            injected = true;
            ((FragmentComponent) this.h()).injectFragment((ShopCouponDetailFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or when the wrapper's activity is the one
        // now attaching, so reattaching to a different activity is flagged with this message.
        androidx.compose.ui.platform.o0_2.j(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentComponent) this.h()).injectFragment((ShopCouponDetailFragment) this);
        }
    }
}
