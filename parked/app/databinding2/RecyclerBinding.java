package app.databinding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import v4.BindingRoot;

/**
 * Keeps only the RecyclerView of a list layout.
 */
public final class RecyclerBinding implements BindingRoot {
    public final RecyclerView recyclerView;

    public RecyclerBinding(LinearLayout linearLayout, RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }
}
