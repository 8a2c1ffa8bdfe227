/*
 * Base for the chat screen's bottom include; it exposes no views and watches no observables.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutChatBottomBinding extends ViewDataBinding {

    public LayoutChatBottomBinding(Object bindingComponent, View root
    ) {
        super(bindingComponent, root, 0);
    }
}
