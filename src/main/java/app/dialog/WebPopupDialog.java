/*
 * Full-screen popup for web content. It takes CallbackDialog's MainActivity constructor, and
 * PopupWebViewClient toggles its title, content and progress bar while a page loads.
 */
package app.dialog;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.popup.PopupOptions;
import com.tortario.qandateacher.presentation.main.MainActivity;

public final class WebPopupDialog extends CallbackDialog {

    public static final int TYPE_WEB = 0;
    public ProgressBar progressBar;
    public WebView webView;
    public TextView titleView;
    public TextView contentView;

    public WebPopupDialog(MainActivity activity, PopupOptions listener) {
        super(activity, listener);
    }

    @Override
    public final void onBackPressed() {
        // dismiss runs after the default back handling, so Back closes the popup even when the
        // dialog is set as not cancelable.
        super.onBackPressed();
        dismiss();
    }

    public interface WebPopupListener{
    }
}
