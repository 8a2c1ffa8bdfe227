/*
 * Base binding that exposes a single Toolbar, set once by the constructor; it watches no
 * observables.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View root, Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
