/*
 * Shows a web page in a WebView with a progress bar, taking the URL from a "link" extra or keeping
 * a default. For a deep-link launch the link is read from the extras bundle; otherwise it is read
 * as a plain string extra. JavaScript, mixed content and cookies, including third-party cookies,
 * are enabled before the page loads. A static deep-link method builds a back stack of main,
 * notification and then this activity. The preferences are injected by Hilt.
 */
package com.tortario.qandateacher.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.app.TaskStackBuilder;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.main.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;

import java.util.HashMap;
import java.util.Map;

import app.prefs.TeacherPrefs;
import baseapp.presentation.BaseActivity;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;

@DeepLink({})
@AndroidEntryPoint(BaseActivity.class)
public class WebViewActivity extends Hilt_WebViewActivity {

  public static final int MODE_DEFAULT = 0;

  public WebView webView;
  public ProgressBar progressBar;

  @Inject
  public TeacherPrefs preferences;

  // Default page used when neither launch path supplies a non-null "link".
  public String url = "http://web.example/";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.actv_web);

    webView = (WebView) this.findViewById(R.id.mainWebView);
    progressBar = (ProgressBar) this.findViewById(R.id.progress);

    // Both branches read the same "link" key and keep the default when it is null.
    if (this.getIntent().getBooleanExtra("is_deep_link_flag", false)) {
      Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
        if (bundle.getString("link") != null) {
          url = bundle.getString("link");
        }
      }
    } else {
      if (this.getIntent().getStringExtra("link") != null) {
        url = this.getIntent().getStringExtra("link");
      }
    }

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setAcceptThirdPartyCookies(webView, true);

    Map<String, String> map = new HashMap<>();
    map.put("Authorization", String.format("Token %s", preferences.getPrefs().getString("login_token", null)));
    webView.loadUrl(url);

    // The progress bar is shown when each page starts loading and hidden when it finishes.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * deep link
   */
  @DeepLink({})
  public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context) {
    // Intents are stacked bottom to top as main, notification, web view, so back from the web view
    // goes to notifications and then to main.
    Intent intentToHome = new Intent(context, WebViewActivity.class);
    Intent intentToNoti = new Intent(context, NotificationActivity.class);
    Intent intentToMain = new Intent(context, MainActivity.class);

    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
    taskStackBuilder.addNextIntent(intentToMain);
    taskStackBuilder.addNextIntent(intentToNoti);
    taskStackBuilder.addNextIntent(intentToHome);

    return taskStackBuilder;
  }

}
