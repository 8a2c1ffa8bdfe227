/*
 * Binds the shared chat-item, error and text-toolbar layouts to their generated binding classes,
 * and depends only on the library's base adapters mapper. getDataBinder maps a layout resource id
 * to a local index through layoutIds, checks the root tag against "layout/<name>_0", and builds
 * the paired binding class. toolbar_text is also handled when its roots arrive as an array.
 * getLayoutId keeps no tag table: it parses the layout name out of the tag and scans layoutIds,
 * reading names from sResourceNames. Because the scan walks one table and reads from the other,
 * the two static tables must list the same resource ids.
 */
package com.tortario.qandateacher.baseapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ErrorContentBindingImpl;
import app.databinding2.HeaderBindingImpl;
import app.databinding2.ItemCardBindingImpl;
import app.databinding2.PostWithCommentsBindingImpl;
import app.databinding2.CameraAnimationBindingImpl;
import app.databinding2.PostBindingImpl;
import app.databinding2.RatingBindingImpl;
import app.databinding2.RatioPostBindingImpl;
import app.databinding2.DeletablePostBindingImpl;
import app.databinding2.RetryErrorBindingImpl;
import app.databinding2.ToolbarContentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local index used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // The chat layouts item_chat_left_lottie (4), item_chat_left_matched_profile (5),
        // item_chat_left_recylcer (6) and item_chat_left_template_carousel (8) are not in this
        // build, so their entries are left out until they are.
        // Indices run 1 to 15. They start at 1 because SparseIntArray.get returns 0 for an absent
        // key, and 0 marks a layout as not handled. Index 15, toolbar_text, is the only one that
        // both getDataBinder overloads handle, so renumbering it means changing both switches.
        layoutIds.put(R.layout.actv_error, 1);
        // Eleven layouts are registered here. Every id here also needs an entry in sResourceNames,
        // or getLayoutId can never find it.
        layoutIds.put(R.layout.item_chat_header, 2);
        layoutIds.put(R.layout.item_chat_left, 3);
        layoutIds.put(R.layout.item_chat_left_template, 7);
        layoutIds.put(R.layout.item_chat_left_typing, 9);
        layoutIds.put(R.layout.item_chat_left_unknown, 10);
        layoutIds.put(R.layout.item_chat_rating, 11);
        layoutIds.put(R.layout.item_chat_right, 12);
        layoutIds.put(R.layout.item_chat_right_deletable, 13);
        layoutIds.put(R.layout.layout_error, 14);
        layoutIds.put(R.layout.toolbar_text, 15);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Only the library's base adapters mapper is listed, so this mapper pulls in no other
        // module's layouts.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, item_chat_rating gives index 11 and builds RatingBindingImpl. An id from
        // any layout not registered above gives 0 and returns null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A listed layout whose root has no tag throws here instead of returning null, so the
            // problem is reported when the binding is created.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case builds its binding only when the tag matches exactly, and
                    // otherwise throws with the received tag. The binding class is chosen by this
                    // switch, not by its name: item_chat_left_typing builds
                    // CameraAnimationBindingImpl.
                    if ("layout/actv_error_0".equals(tag)) {
                        return new ErrorContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_error is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/item_chat_header_0".equals(tag)) {
                        return new HeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_header is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/item_chat_left_0".equals(tag)) {
                        return new ItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_chat_left_template_0".equals(tag)) {
                        return new PostWithCommentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_left_template is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_chat_left_typing_0".equals(tag)) {
                        return new CameraAnimationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_left_typing is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_chat_left_unknown_0".equals(tag)) {
                        return new PostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_left_unknown is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/item_chat_rating_0".equals(tag)) {
                        return new RatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_rating is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/item_chat_right_0".equals(tag)) {
                        return new RatioPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/item_chat_right_deletable_0".equals(tag)) {
                        return new DeletablePostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_right_deletable is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/layout_error_0".equals(tag)) {
                        return new RetryErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/toolbar_text_0".equals(tag)) {
                        // Wraps the single root in a one-element array because
                        // ToolbarContentBindingImpl takes a View array; the multi-root overload
                        // below passes its array to the same constructor.
                        return new ToolbarContentBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for toolbar_text is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unregistered ids, since every index in layoutIds has a case above.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only toolbar_text has a multi-root case. Any other listed layout passes the tag
            // check and then returns null at the end.
            switch(localizedLayoutId) {
                case  15: {
                    if ("layout/toolbar_text_0".equals(tag)) {
                        return new ToolbarContentBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_text is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Tags look like "layout/actv_error_0"; an unknown tag gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix: "layout/actv_error_0" has 19
        // characters, so substring(7, 17) gives "actv_error". The prefix ends with '/' and the
        // suffix starts with '_', so they cannot overlap and the end index never falls below the
        // start. "layout/_0" gives an empty name that matches nothing.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Scans the registered ids in order, compares each one's stored name with the parsed name,
        // and returns the first match. A well-formed tag for an unregistered layout runs the whole
        // scan and returns 0.
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            if (name.equals(sResourceNames.get(layoutId))) {
                return layoutId;
            }
        }
        return 0;
    }

    // The layout names behind layoutIds, for getLayoutId.
    private static final SparseArray<String> sResourceNames = new SparseArray<String>();

    static {
        // Names and ids are paired by position, so both arrays must list the same layouts in the
        // same order. The loop runs over ids.length, so a names array shorter than ids would throw
        // during class initialization.
        String[] names = {"actv_error", "item_chat_header", "item_chat_left", "item_chat_left_template", "item_chat_left_typing",
                "item_chat_left_unknown", "item_chat_rating", "item_chat_right", "item_chat_right_deletable", "layout_error", "toolbar_text"};
        int[] ids = {R.layout.actv_error, R.layout.item_chat_header, R.layout.item_chat_left, R.layout.item_chat_left_template,
                R.layout.item_chat_left_typing, R.layout.item_chat_left_unknown, R.layout.item_chat_rating, R.layout.item_chat_right,
                R.layout.item_chat_right_deletable, R.layout.layout_error, R.layout.toolbar_text};
        for (int i = 0; i < ids.length; i++) {
            sResourceNames.put(ids[i], names[i]);
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The variable names are not kept in this build.
        return null;
    }
}
