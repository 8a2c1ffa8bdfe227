/*
 * Declares a data-binding holder that exposes one RecyclerView and registers no observable fields.
 * The bind method wraps an already inflated view in RecyclerLayoutBindingImpl.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object obj, View view, RecyclerView recyclerView2) {
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
    }

    public static RecyclerListBinding bind(View view) {
        return new RecyclerLayoutBindingImpl(null, view);
    }


}
