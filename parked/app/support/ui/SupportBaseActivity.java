/*
 * Base activity that creates its component manager on the first h() call under double-checked
 * locking and wraps the default ViewModel factory. Its constructor registers an
 * ActivityContextListener, which makes a one-time inject2 call once a context exists.
 */
package app.support.ui;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

public abstract class SupportBaseActivity extends BaseActivity implements eo.b_2  {
    /**
     * volatile so the unlocked null check in h() sees a fully constructed manager published by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public SupportBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.h();
    }
}
