package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of actv_faq: the FAQ page's web view in its root layout. FaqActivity looks the view
 * up itself.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final WebView faqWebview;

    public WebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView faqWebview) {
        this.rootView = rootView;
        this.faqWebview = faqWebview;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
