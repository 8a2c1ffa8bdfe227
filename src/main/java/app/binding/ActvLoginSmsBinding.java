/*
 * Inflates actv_login_sms and holds its root LinearLayout and toolbar, so the activity can set the
 * root as content and configure the toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;

/**
 * View binding of actv_login_sms: the toolbar above the SMS login fragment.
 */
public final class ActvLoginSmsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActvLoginSmsBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActvLoginSmsBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned root stays detached until the caller
        // adds it.
        View root = inflater.inflate(R.layout.actv_login_sms, null, false);
        // The cast holds only while the layout's root is a LinearLayout; a missing toolbar id
        // yields null.
        return new ActvLoginSmsBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
