/*
 * Base for RecyclerView adapters backed by a mutable list. It stores the list it is given, or a
 * new empty ArrayList for null, and reports that list's size as the item count. Item IDs come from
 * item hash codes, and clear and bulk replace both notify that the whole data set changed.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base List Adapter.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    /**
     * Held by reference, so clear and replaceItems also change the caller's list.
     */
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        if(items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<T>();
        }
    }

    /**
     * Leaves context null, so subclasses built this way must not use it.
     */
    public BaseListAdapter(List<T> items) {
        this.context = null;
        if(items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<T>();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        if (position < getItemCount()) {
            // Equal items yield the same ID; a position at or past the end gives NO_ID.
            return items.get(position).hashCode();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    public final void clear() {
        // Skips the notification when the list is already empty.
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public final void replaceItems(List<T> newItems) {
        // A null list is ignored rather than clearing the adapter.
        if (newItems == null) return;
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
