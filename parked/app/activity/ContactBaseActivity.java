/*
 * Base activity that registers an injection listener when it is constructed. It lazily builds one
 * ActivityComponentManager, whose component the listener uses for injection, and wraps the default
 * view model factory for this activity.
 */
package app.activity;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ContactBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the null test outside the lock in generatedComponent sees a fully built
   * manager from another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read and set by ContactActivityInjectListener so injection happens only once per activity
   * instance.
   */
  public boolean injected = false;

  public ContactBaseActivity() {
    addOnContextAvailableListener(new ContactActivityInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager lazily with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // The superclass factory is passed in as the fallback that the Hilt activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
