/*
 * Declares a data-binding holder for a toolbar with a subtitle text and a title text, with no
 * variables and no observable fields. The constructor stores the three views as given.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final Toolbar toolbar;

    public final TextView subtitleText;

    public final TextView titleText;

    public ToolbarContentBinding(Object obj, View view, Toolbar toolbar2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.toolbar = toolbar2;
        this.subtitleText = textView;
        this.titleText = textView2;
    }


}
