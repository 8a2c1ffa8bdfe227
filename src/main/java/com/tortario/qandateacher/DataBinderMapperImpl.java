/*
 * Maps twelve app-level layouts, among them chat, contact, queue, message and toolbar screens, to
 * their generated binding classes. It also names the module mappers to be consulted alongside it.
 * getDataBinder converts a layout resource id to a local index through layoutIds, checks the root
 * view's tag against that layout's exact "layout/<name>_0" string, and builds the paired binding;
 * getLayoutId maps a tag back to a resource id through sKeys. Several binding classes do not share
 * their layout's name: actv_notice_detail builds WebViewBindingImpl and actv_view_question builds
 * IconsBinding, so the pairing lives only in the switch. Both tables are static and fixed after
 * class initialization.
 */
package com.tortario.qandateacher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ChatBindingImpl;
import app.binding2.ContactBindingImpl;
import app.binding2.WebViewBindingImpl;
import app.binding2.ToolbarIconsBindingImpl;
import app.binding2.QueueBinding;
import app.binding2.ReportBinding;
import app.binding2.MessageBinding;
import app.binding2.InputBinding;
import app.binding2.IconsBinding;
import app.binding2.QueueReportBindingImpl;
import app.binding2.LayoutChatBottomBindingImpl;
import app.binding2.LayoutChatKeyboardBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local index used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(14);

    static {
        // actv_notice (3) and frag_tutorial (10) are not data-binding layouts in this build, so
        // their entries are left out.
        // Indices run 1 to 14 and start at 1, because SparseIntArray.get returns 0 for a missing
        // key and 0 means "not handled here". If you add a layout, give it the next index, add a
        // matching case, and raise the capacity above if you want to avoid regrowth.
        layoutIds.put(R.layout.actv_chat, 1);
        layoutIds.put(R.layout.actv_contact, 2);
        // Every index put here needs a case with the same number in getDataBinder. An index with
        // no case drops out of the switch and returns null instead of binding or throwing.
        layoutIds.put(R.layout.actv_notice_detail, 4);
        layoutIds.put(R.layout.actv_queue_image, 5);
        layoutIds.put(R.layout.actv_queue_report, 6);
        layoutIds.put(R.layout.actv_read_garnet, 7);
        layoutIds.put(R.layout.actv_reply_garnet, 8);
        layoutIds.put(R.layout.actv_view_question, 9);
        layoutIds.put(R.layout.item_queue_report, 11);
        layoutIds.put(R.layout.layout_chat_bottom, 12);
        layoutIds.put(R.layout.layout_chat_keyboard, 13);
        layoutIds.put(R.layout.toolbar_icons, 14);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The baseapp mapper appears here and also in the login mapper's own dependency list. The
        // setting, shop, support and verify mappers are not in this build and are left out.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The login mapper listed here is the one that binds the login and terms layouts; this
        // mapper itself answers only for the twelve resource ids in layoutIds.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.tortario.login.DataBinderMapperImpl());
        result.add(new com.tortario.qandateacher.baseapp.DataBinderMapperImpl());
        result.add(new com.tortario.qandateacher.camera.DataBinderMapperImpl());
        result.add(new com.tortario.qandateacher.profile.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, actv_queue_report gives index 6 and builds ReportBinding. A login layout id
        // gives 0 here, so this method returns null and the login mapper can bind it.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Once the id is known to be listed, an untagged root is an error rather than a null
            // result, since the tag comparison below cannot be made without a tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only an exact string match builds the binding. A listed layout with any
                    // other root tag throws with that tag in the message, so a mismatch shows up
                    // when the binding is created.
                    if ("layout/actv_chat_0".equals(tag)) {
                        return new ChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_chat is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/actv_contact_0".equals(tag)) {
                        return new ContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_contact is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/actv_notice_detail_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_notice_detail is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/actv_queue_image_0".equals(tag)) {
                        return new QueueBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_queue_image is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/actv_queue_report_0".equals(tag)) {
                        return new ReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_queue_report is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/actv_read_garnet_0".equals(tag)) {
                        return new MessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_read_garnet is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/actv_reply_garnet_0".equals(tag)) {
                        return new InputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_reply_garnet is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/actv_view_question_0".equals(tag)) {
                        return new IconsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for actv_view_question is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/item_queue_report_0".equals(tag)) {
                        return new QueueReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_queue_report is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/layout_chat_bottom_0".equals(tag)) {
                        return new LayoutChatBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_chat_bottom is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/layout_chat_keyboard_0".equals(tag)) {
                        return new LayoutChatKeyboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_chat_keyboard is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/toolbar_icons_0".equals(tag)) {
                        return new ToolbarIconsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_icons is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in layoutIds, since every listed index has a case that either
        // returns or throws.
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
        }
        // No layout here has a multi-root case, so a listed id still yields null after its first
        // view passes the tag check. An untagged first view throws.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag or one not in sKeys gives 0; "layout/toolbar_icons_0", for example, gives
        // R.layout.toolbar_icons. sKeys is filled in its static block during class initialization,
        // before any call can reach this line.
        Integer layoutId = tag == null ? null : sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tags of the listed layouts, for getLayoutId.
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
        // Keys are the same strings the getDataBinder cases compare against. A key added here
        // without a matching case lets getLayoutId report a layout that this mapper then returns
        // null for.
        sKeys.put("layout/actv_chat_0", R.layout.actv_chat);
        sKeys.put("layout/actv_contact_0", R.layout.actv_contact);
        sKeys.put("layout/actv_notice_detail_0", R.layout.actv_notice_detail);
        sKeys.put("layout/actv_queue_image_0", R.layout.actv_queue_image);
        sKeys.put("layout/actv_queue_report_0", R.layout.actv_queue_report);
        sKeys.put("layout/actv_read_garnet_0", R.layout.actv_read_garnet);
        sKeys.put("layout/actv_reply_garnet_0", R.layout.actv_reply_garnet);
        sKeys.put("layout/actv_view_question_0", R.layout.actv_view_question);
        sKeys.put("layout/item_queue_report_0", R.layout.item_queue_report);
        sKeys.put("layout/layout_chat_bottom_0", R.layout.layout_chat_bottom);
        sKeys.put("layout/layout_chat_keyboard_0", R.layout.layout_chat_keyboard);
        sKeys.put("layout/toolbar_icons_0", R.layout.toolbar_icons);
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The variable names are not kept in this build.
        return null;
    }
}
