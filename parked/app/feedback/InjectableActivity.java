/*
 * Activity base that registers an ActivityContextListener in its constructor and creates its
 * component manager lazily, under a lock, on the first h() call. The listener sets the injected
 * flag declared here and reads h(), so injection depends on both this lock and this manager.
 */
package app.feedback;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class InjectableActivity extends BaseActivity implements eo.b_2 {
    /**
     * Volatile so the unlocked null check in h() sees a manager fully built by another thread.
     */
    public volatile a_2 componentManager;
    public final Object lock;
    public boolean injected;

    public InjectableActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.h();
    }
}
