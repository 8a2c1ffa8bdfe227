/*
 * Binds frag_support's views in an already inflated root: eight menu rows, each a TextView, and
 * one LinearLayout container. findViewById returns null for an absent id, so a field is null
 * instead of bind throwing.
 */
package com.tortario.qandateacher.support.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;

/**
 * View binding of frag_support: the customer-centre menu rows and the Korea-only container.
 */
public final class FragSupportBinding implements ViewBinding {
    private final View rootView;
    public final TextView txtvFaq;
    public final TextView txtvOneAndOneSupport;
    public final TextView txtvSupportHistory;
    public final TextView txtvFeedback;
    public final TextView txtvServiceTerm;
    public final TextView txtvAppInfo;
    public final TextView txtvOperationalPolicy;
    public final TextView txtvOpenSourceLicense;
    /**
     * Typed as LinearLayout, so the view at container_kr must be one, or the constructor throws
     * ClassCastException.
     */
    public final LinearLayout containerKr;

    private FragSupportBinding(View root) {
        rootView = root;
        txtvFaq = root.findViewById(R.id.txtv_faq);
        txtvOneAndOneSupport = root.findViewById(R.id.txtv_one_and_one_support);
        txtvSupportHistory = root.findViewById(R.id.txtv_support_history);
        txtvFeedback = root.findViewById(R.id.txtv_feedback);
        txtvServiceTerm = root.findViewById(R.id.txtv_service_term);
        txtvAppInfo = root.findViewById(R.id.txtv_app_info);
        txtvOperationalPolicy = root.findViewById(R.id.txtv_operational_policy);
        txtvOpenSourceLicense = root.findViewById(R.id.txtv_open_source_license);
        containerKr = root.findViewById(R.id.container_kr);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSupportBinding bind(@NonNull View root) {
        // bind is the only way to construct the binding, since the constructor is private.
        return new FragSupportBinding(root);
    }
}
