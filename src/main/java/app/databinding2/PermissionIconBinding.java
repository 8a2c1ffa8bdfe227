/*
 * Inflates the permission dialog's icon layout without a parent and wraps it once the required
 * icon view is found. getRoot then returns the FrameLayout root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortario.qandateacher.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionIconBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ShapeableImageView iconView;

    public PermissionIconBinding(FrameLayout frameLayout, ShapeableImageView shapeableImageView) {
        this.rootView = frameLayout;
        this.iconView = shapeableImageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }


    public static PermissionIconBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.permission_dialog_icon_view, null, false);
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.permission_icon);
        // The root is cast to FrameLayout only after the icon is found. When the icon is absent,
        // no binding is built; a NullPointerException naming the missing ID's resource name is
        // thrown instead.
        if (shapeableImageView != null) {
            return new PermissionIconBinding((FrameLayout) inflate, shapeableImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.permission_icon)));
    }
}
