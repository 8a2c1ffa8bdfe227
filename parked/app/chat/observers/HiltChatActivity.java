/*
 * Base chat activity that registers a context listener when constructed, creates its component
 * manager lazily, and routes default view model creation through ViewModelFactories.
 */
package app.chat.observers;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

import component.ComponentHolder;

import viewmodel.ViewModelFactories;

public abstract class HiltChatActivity extends BaseActivity implements ComponentHolder {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * ContextAvailableListener reads and sets this flag, and flips it to true before the first
     * injection.
     */
    public boolean injected = false;

    public HiltChatActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (componentManager == null) {
            // componentManager is volatile, so a thread that sees it non-null outside the lock
            // also sees a fully built manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return componentManager.h();
    }
}
