/*
 * Injects a WebViewBaseActivity when its context becomes available, by casting its generated
 * component to WebViewEntryPoint and passing the activity as a WebViewActivity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tortario.qandateacher.presentation.WebViewActivity;

public final class WebViewInjectListener implements OnContextAvailableListener {
  public final WebViewBaseActivity component;

  @Override
  public final void onContextAvailable(Context context) {
    WebViewBaseActivity activity = this.component;
    // Injects the activity only once, when its context first becomes available.
    if (!activity.injected) {
      // The flag is set before the call, so repeated context callbacks do nothing. Either cast
      // throws if the types do not match.
      activity.injected = true;
      ((WebViewEntryPoint) activity.generatedComponent())
          .injectWebViewActivity((WebViewActivity) activity);
    }
  }

  public WebViewInjectListener(WebViewBaseActivity component) {
    super();
    this.component = component;
  }
}
