/*
 * Declares the header's data-binding holder with a single text field. The bind method wraps an
 * already inflated header view in the implementation.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final TextView headerText;

    public HeaderBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.headerText = textView;
    }

    public static HeaderBinding bind(View view) {
        return new HeaderBindingImpl(null, view);
    }
}
