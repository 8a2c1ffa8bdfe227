/*
 * Turns an inflated view from one of seven login, sign-up, password and terms layouts into its
 * generated binding object, for the data binding runtime. A layout resource id is first mapped to
 * a small local index through layoutIds. The root view's tag is then checked against the exact
 * "layout/<name>_0" string for that layout, and the binding class is built only on a match.
 * getLayoutId runs the other way, from a tag back to a resource id through sKeys. Both tables are
 * static, filled once when the class initializes and only read afterwards.
 */
package com.tortario.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ToolbarBindingImpl;
import app.binding.TermsBindingImpl;
import app.binding.EmailLoginBindingImpl;
import app.binding.EmailPasswordChangeBindingImpl;
import app.binding.EmailSignUpCheckBindingImpl;
import app.binding.EmailSignUpPasswordSettingBindingImpl;
import app.binding.EmailVerificationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local index used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a key that was never put,
        // and both getDataBinder overloads read 0 as not handled here. Adding a layout means a new
        // index here, a case with the same number in the switch, and a tag in sKeys.
        layoutIds.put(R.layout.activity_email_login, 1);
        layoutIds.put(R.layout.activity_terms, 2);
        layoutIds.put(R.layout.fragment_email_login, 3);
        layoutIds.put(R.layout.fragment_email_password_change, 4);
        layoutIds.put(R.layout.fragment_email_sign_up_check, 5);
        layoutIds.put(R.layout.fragment_email_sign_up_password_setting, 6);
        layoutIds.put(R.layout.fragment_email_verification, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list keeps the order they are added in. The LINE SDK's mapper is left out: the SDK
        // here is a stand-in without layouts.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The data binding runtime asks these mappers alongside this one, so a layout id this
        // mapper returns null for can still be bound by one of them.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.tortario.qandateacher.baseapp.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a view inflated from fragment_email_password_change gives index 4 and
        // builds EmailPasswordChangeBindingImpl. An id from a layout outside this table gives 0,
        // skips the whole block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A listed layout whose root carries no tag fails at once rather than returning null,
            // so no other mapper gets a chance to bind it.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal this string exactly. A listed layout id with any other
                    // tag throws and never falls back to null. Note that activity_email_login
                    // binds to ToolbarBindingImpl.
                    if ("layout/activity_email_login_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_terms_0".equals(tag)) {
                        return new TermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_email_login_0".equals(tag)) {
                        return new EmailLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_email_password_change_0".equals(tag)) {
                        return new EmailPasswordChangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_password_change is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_email_sign_up_check_0".equals(tag)) {
                        return new EmailSignUpCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_sign_up_check is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_email_sign_up_password_setting_0".equals(tag)) {
                        return new EmailSignUpPasswordSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_sign_up_password_setting is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_email_verification_0".equals(tag)) {
                        return new EmailVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, because every listed id either returns a
        // binding or throws inside the switch.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, which keeps views[0] below in bounds.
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
        // No layout here has a case for several roots, so a listed layout still ends in null once
        // its first view passes the tag check. An untagged first view throws, as in the
        // single-view overload.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null or unlisted tag gives 0, the same not-handled value; "layout/activity_terms_0",
        // for example, gives R.layout.activity_terms. sKeys is declared below, but static
        // initializers run during class initialization, so it is full before any call reaches
        // here.
        Integer layoutId = tag == null ? null : sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tags of the listed layouts, for getLayoutId.
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
        // Each key must be the same string its getDataBinder case compares against, so that
        // getLayoutId and getDataBinder agree on which layout a tagged view came from.
        sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
        sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
        sKeys.put("layout/fragment_email_login_0", R.layout.fragment_email_login);
        sKeys.put("layout/fragment_email_password_change_0", R.layout.fragment_email_password_change);
        sKeys.put("layout/fragment_email_sign_up_check_0", R.layout.fragment_email_sign_up_check);
        sKeys.put("layout/fragment_email_sign_up_password_setting_0", R.layout.fragment_email_sign_up_password_setting);
        sKeys.put("layout/fragment_email_verification_0", R.layout.fragment_email_verification);
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The variable names are not kept in this build.
        return null;
    }
}
