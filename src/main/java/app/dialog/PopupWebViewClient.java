package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.tortario.qandateacher.presentation.main.MainActivityKt;
import timber.log.Timber;

public final class PopupWebViewClient extends WebViewClient {

    public final WebPopupDialog dialog;

    public PopupWebViewClient(WebPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Let the page report its height so the popup can be resized to fit
        dialog.webView.loadUrl("javascript:PopupDialog.resize(document.body.getBoundingClientRect().height)");
        dialog.webView.invalidate();
        super.onPageFinished(view, url);
        // The views are revealed only after the page reports it has finished, so the progress bar
        // stays up during loading.
        dialog.contentView.setVisibility(View.VISIBLE);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for failed subresources, so one broken resource reveals the
        // views just as a finished load does.
        super.onReceivedError(view, request, error);
        dialog.contentView.setVisibility(View.VISIBLE);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching URLs are opened through an ACTION_VIEW intent and the popup is closed. The
        // other branches leave it open.
        // The app's own links (its deep-link scheme) are opened as intents.
        if (url != null && url.startsWith(MainActivityKt.APPLINK)) {
            // dialog.context is the MainActivity given to WebPopupDialog, so this branch adds no
            // new-task flag.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            dialog.context.startActivity(intent);
            dialog.dismiss();

            // Returning true stops the WebView from loading the link itself.
            return true;
        }

        // This test comes after the deep-link test, so a deep link never reaches this branch.
        // isNetworkUrl matches http and https URLs.
        if (URLUtil.isNetworkUrl(url)) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when getContext is not an
                // activity. If no app can handle the URL, the error is only logged.
                dialog.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
            return true;
        }

        if (url != null && url.startsWith("intent://")) {
            try {
                final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Only allow browsable targets chosen by the system, not explicit components from web content
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                dialog.getContext().startActivity(intent);
            } catch (Exception e) {
                // A parse failure and a launch failure are both only logged, and the link still
                // counts as handled.
                Timber.e(e);
            }
            return true;
        }

        // Any other scheme gets the default handling, which lets the WebView load it in place.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
