/*
 * Gives the email login activity its Hilt wiring. h lazily builds an ActivityComponentManager and
 * returns its generated component, which ContextAvailableListener casts to
 * EmailLoginActivityInjector. The constructor registers that listener, and injected keeps
 * injection to a single run.
 */
package login.email.ui;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltEmailLoginActivityBase extends BaseActivity implements eo.b_2 {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock;
    /**
     * Read and set by ContextAvailableListener; it starts false and is set before injection runs.
     */
    public boolean injected;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltEmailLoginActivityBase() {
        this.lock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object h() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists, and the second check inside the lock stops two threads from each building one.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }
}
