package verify.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import baseapp.presentation.BaseFragment;

import com.tortario.qandateacher.R;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Base for the step 3 fragment. It inflates frag_verify_3 and hands out a context wrapper in place
 * of the plain attached context.
 */
public abstract class VerifyStep3HiltFragment extends BaseFragment implements eo.b_2 {

    /**
     * The ViewComponentManager$FragmentContextWrapper instance for this fragment,
     * returned by {@link #getContext()}.
     */
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    /**
     * This is the component manager for this fragment. We need it in order
     * to access the generated component on this class.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 fragmentComponentManager;

    /**
     * This lock makes sure that we only ever try to instantiate the
     * component manager once.
     */
    public final Object componentLock = new Object();

    /**
     * Whether {@link #getContext()} returns the wrapper even when the
     * fragment has no base context.
     */
    public boolean hasBaseContext;

    /**
     * This flag facilitates the injection method of the fragment.
     */
    public boolean injected = false;

    public VerifyStep3HiltFragment() {
        super(R.layout.frag_verify_3);
    }

    @Override
    public final Context getContext() {
        // Returns null only when no context is attached and hasBaseContext is false. Once that
        // flag is set, the wrapper is returned even while detached.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bo.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return fragmentComponentManager.h();
    }

    /**
     * Builds the wrapper once per instance. Later calls keep the first wrapper and the
     * hasBaseContext value computed with it.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Both onAttach overloads can run for one attach. The flag lets only the first of them
            // inject.
            injected = true;
            VerifyStep3Component component = (VerifyStep3Component) h();
            // The cast still runs, so a subclass other than VerifyStep3Fragment fails here with
            // ClassCastException before inject is reached.
            VerifyStep3Fragment fragment = (VerifyStep3Fragment) this;
            component.inject();

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with its own new wrapper tied to this fragment, so views
        // inflated here get that wrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
        androidx.compose.ui.platform.o0_2.j(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This runs after the check above, so the check compares the activity with a wrapper from
        // an earlier attach, never with a fresh one.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            VerifyStep3Component component = (VerifyStep3Component) h();
            // The same cast rule applies here: a subclass other than VerifyStep3Fragment fails
            // before inject is reached.
            VerifyStep3Fragment fragment = (VerifyStep3Fragment) this;
            component.inject();

        }
    }
}
