/*
 * Pairs a LinearLayout root with its RecyclerView. The root is private and reachable only through
 * getRoot, which types it as a plain View.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public RecyclerBinding(LinearLayout linearLayout, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
