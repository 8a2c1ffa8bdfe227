/*
 * Base activity that builds its dependency component lazily and injects itself once, through the
 * ReportContextListener registered in the constructor, when a context becomes available. View
 * models come from a factory that wraps the default one.
 */
package app.queue;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.ComponentHolder;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ReportBaseActivity extends app.presentation.BaseActivity implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ReportBaseActivity() {
        this.addOnContextAvailableListener(new ReportContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the check repeated under componentLock stops two threads from each creating one.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
