/*
 * Declares the call through which the activity's component injects a WebViewActivity.
 */
package app.activity;

import com.tortario.qandateacher.presentation.WebViewActivity;

public interface WebViewEntryPoint {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
