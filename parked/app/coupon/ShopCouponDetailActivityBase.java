/*
 * Activity base that registers a CouponDetailActivityInjector in its constructor and lazily
 * creates a Hilt activity component in h(). The injector and h() share this instance's injected
 * flag and component manager, and the injector sets the flag before injecting, so a repeated
 * callback does nothing.
 */
package app.coupon;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ShopCouponDetailActivityBase extends BaseActivity implements eo.b_2 {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ShopCouponDetailActivityBase() {
        this.addOnContextAvailableListener(new CouponDetailActivityInjector(this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final @NonNull
    Object h() {
        // Double-checked locking on componentLock; the volatile field makes the created manager
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }
}
