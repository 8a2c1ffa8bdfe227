package app.mainscreen;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseActivity;

/**
 * Base for the main screen activity. Injection is registered in the constructor, so it is in place
 * before any context becomes available.
 */
public abstract class MainHiltActivity extends BaseActivity implements eo.b_2 {

    /**
     * This is the component manager for this activity. We need it in order
     * to access the generated component on this class.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    /**
     * This lock makes sure that we only ever try to instantiate the
     * component manager once.
     */
    public final Object componentLock = new Object();

    /**
     * This flag facilitates the injection method of the activity.
     */
    public boolean injected = false;

    public MainHiltActivity() {
        super();
        addOnContextAvailableListener(new MainInjectListener(this));
    }

    @Override
    public final Object h() {
        // Double-checked creation: the volatile read skips the lock once the manager exists. The
        // second null check stops two threads that both saw null from creating two managers.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
