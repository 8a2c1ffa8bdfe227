/*
 * Wraps a Toolbar view as a view binding after confirming that it contains the toolbar title
 * child. Only the root is kept.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortario.qandateacher.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    public final Toolbar rootView;

    public ToolbarBinding(Toolbar toolbar2) {
        this.rootView = toolbar2;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }


    public static ToolbarBinding bind(View view) {
        // The view is cast before the check, so a view that is not a Toolbar throws
        // ClassCastException even when the title child exists.
        Toolbar toolbar2 = (Toolbar) view;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title)) != null) {
            return new ToolbarBinding(toolbar2);
        }
        // When the title is missing, the exception names the resource of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_title)));
    }
}
