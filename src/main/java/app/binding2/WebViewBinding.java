/*
 * Exposes the notice-detail screen's views: a toolbar, title and date texts, a WebView and a
 * progress bar. WebViewBindingImpl maps them, and inflate returns that implementation.
 * notifyRefresh is the one abstract operation a subclass must supply.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public abstract class WebViewBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final WebView webView;

    /**
     * Parameters arrive as progress bar, toolbar, date, title, web view; WebViewBindingImpl passes
     * slots 6, 1, 4, 3 and 5 in that order.
     */
    public WebViewBinding(Object bindingComponent, View root, ProgressBar progressBar, Toolbar toolbar, TextView dateText, TextView titleText, WebView webView
    ) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.dateText = dateText;
        this.webView = webView;
    }

    /**
     * Subclasses decide what a refresh does.
     */
    public abstract void notifyRefresh();

    /** Inflates actv_notice_detail, the layout this binding belongs to. */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return new WebViewBindingImpl(null, inflater.inflate(R.layout.actv_notice_detail, null, false));
    }
}
