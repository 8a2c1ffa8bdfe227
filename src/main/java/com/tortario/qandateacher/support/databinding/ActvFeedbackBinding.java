/*
 * Inflates actv_feedback without a parent and looks up the toolbar, tab and pager views with
 * findViewById. That call gives null rather than failing when an id is absent.
 */
package com.tortario.qandateacher.support.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortario.qandateacher.R;

import app.databinding2.ToolbarContentBinding;
import app.databinding2.ToolbarContentBindingImpl;

/**
 * View binding of actv_feedback: the toolbar (an included toolbar_text), the tabs and their pager.
 */
public final class ActvFeedbackBinding implements ViewBinding {
    private final View rootView;
    public final ToolbarContentBinding toolbar;
    public final TabLayout tablayout;
    public final ViewPager viewpager;

    private ActvFeedbackBinding(View root) {
        rootView = root;
        // The included toolbar's view becomes the single element of the views array that
        // ToolbarContentBindingImpl receives, with null as its first argument.
        toolbar = new ToolbarContentBindingImpl(null, new View[]{root.findViewById(R.id.toolbar)});
        tablayout = root.findViewById(R.id.tablayout);
        viewpager = root.findViewById(R.id.viewpager);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActvFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the returned view is the layout's own root,
        // detached, for the caller to set as content.
        return new ActvFeedbackBinding(inflater.inflate(R.layout.actv_feedback, null, false));
    }
}
