/*
 * Base activity that injects itself once its context is available. The constructor registers a
 * HiltInjectionListener, which calls h(). h() builds the component manager lazily with
 * double-checked locking on componentLock and returns that manager's component.
 */
package app.injection;

import androidx.lifecycle.c1_2;

import baseapp.presentation.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements eo.b_2 {
    /**
     * Declared volatile so the unlocked null check in h() sees a manager that another thread fully
     * built.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by HiltInjectionListener so injection happens only once.
     */
    public boolean injected = false;
    public InjectableActivity() {
        super();

        addOnContextAvailableListener(new HiltInjectionListener(this));
    }

    @Override
    public final Object h() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.h();
    }

    @Override
    public final c1_2.b_2 getDefaultViewModelProviderFactory() {
        return bo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
